// Stand-in for Getui push SDK (com.igexin.sdk, not served): a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
}
