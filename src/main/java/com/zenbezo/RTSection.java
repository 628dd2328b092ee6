package com.zenbezo;

import java.util.List;

/**
 * Nothing is initialized here; Actions stays null until assigned.
 */
public class RTSection {

    public  String Id;
    public  String Code ;
    public  String Name ;
    public  String Type ;
    public  String Title ;
    public  String Description ;
    public  String Action ;
    public  String ActionValue ;

    public List<RTAction> Actions;

}
