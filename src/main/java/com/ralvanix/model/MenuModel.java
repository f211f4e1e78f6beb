/*
 * Menu data holder. It keeps the ordered list of parent entries and a map from each parent portal
 * key to its child portal keys. Both fields are null until their setters run, and the getters
 * return the stored references.
 */
package com.ralvanix.model;

import com.ralvanix.aetnabetterhealthmobile.WebPortal;

import java.util.HashMap;
import java.util.List;

public class MenuModel
{
    private List<ParentMenuModel> listParent;
    /**
     * Keys are parent portal keys and values are the child keys listed under that parent.
     */
    private HashMap<WebPortal.PortalKey,List<WebPortal.PortalKey>> listChild;

    public List<ParentMenuModel> getListParent() {
        return listParent;
    }

    public void setListParent(List<ParentMenuModel> listParent) {
        this.listParent = listParent;
    }

    public HashMap<WebPortal.PortalKey, List<WebPortal.PortalKey>> getListChild() {
        return listChild;
    }

    public void setListChild(HashMap<WebPortal.PortalKey, List<WebPortal.PortalKey>> listChild) {
        this.listChild = listChild;
    }
}
