package com.zenbezo;

/**
 * One screen in the trail: what it loads (Action, or NewAction once), its type and its title.
 */
public class RTBreadcrumbItem {

    public String Action = "";
    public String NewAction = "";
    public String MenuId = "";
    public String ActivityType = "";
    public String ObjectId = "";
    public String Title = "";
    public Boolean GoBack = false;

}
