/*
 * Stand-in for the Tencent IM SDK class of the same name (no registry serves it).
 * One part of a message.
 */
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
