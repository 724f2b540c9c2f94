// Stand-in for the Getui push SDK (com.igexin.sdk), a push service that can't be had here (not served by
// any package registry): a plain stand-in, see PushManager.
package com.igexin.sdk;

/** A push tag; held as given. */
public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
