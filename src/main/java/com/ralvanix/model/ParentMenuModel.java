/*
 * One top-level menu entry: a portal key plus an optional icon string. The one-argument
 * constructor leaves parentIcon null, so readers of getParentIcon must allow for that.
 */
package com.ralvanix.model;

import com.ralvanix.aetnabetterhealthmobile.WebPortal;

public class ParentMenuModel
{
    WebPortal.PortalKey portalKey;
    String parentIcon;

    public ParentMenuModel(WebPortal.PortalKey portalKey,String parentIcon)
    {
        this.portalKey=portalKey;
        this.parentIcon=parentIcon;
    }

    public ParentMenuModel(WebPortal.PortalKey portalKey)
    {
        this.portalKey=portalKey;
    }

    public String getParentIcon() {
        return parentIcon;
    }

    public void setParentIcon(String parentIcon) {
        this.parentIcon = parentIcon;
    }

    public WebPortal.PortalKey getPortalKey() {
        return portalKey;
    }

    public void setPortalKey(WebPortal.PortalKey portalKey) {
        this.portalKey = portalKey;
    }
}
