/*
 * Stand-in for the Tencent IM SDK enum of the same name (no registry serves it).
 */
package com.tencent;

public enum TIMElemType {
    Text, Image
}
