/*
 * Stand-in for the Tencent IM SDK class of the same name (no registry serves it).
 * A message: its parts, and the identifier of the user who sent it (set by sendMessage).
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    private String sender = "";

    // 0 means added
    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    void setSender(String sender) {
        this.sender = sender;
    }
}
