package com.bralerix.plugin.request.model;

import java.util.List;

/**
 * The store's theme lists as the resource file gives them: the whole list, the guess list and the
 * banner list, under one group id.
 */
public class ResourceList {

    public String groupid;
    public List<Item> resourceList;
    public List<Item> guess_resource_list;
    public List<Item> banner_resource_list;
}
