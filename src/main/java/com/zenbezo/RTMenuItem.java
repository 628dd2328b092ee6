/*
 * Describes one menu entry, with every field starting as an empty string rather than null.
 */
package com.zenbezo;

public class RTMenuItem {

	 public String Id = "";
	 public String Code = "";
	 public String Name ="";
     public String Title ="";
	 public String Action ="";
	 public String Type ="";

}
