/*
 * Holds the outcome of a post call; the constructor creates Action and Error, so only the String
 * fields start null.
 */
package com.zenbezo;

public class RTPostResult {
    public RTAction Action ;
	public String MethodName ;
	public String NumberOfAffectedRows ;
	public String ObjectId ;
	public String ObjectName ;
	public String Result ;	 
	public RTError Error ;
    public String Message;		 
		
	public RTPostResult(){
		this.Action = new RTAction();
		this.Error = new RTError();
	}
}
