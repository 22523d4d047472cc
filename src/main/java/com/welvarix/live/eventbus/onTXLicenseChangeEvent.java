/*
 * Immutable event reporting whether a TX license step succeeded; the flag is fixed at
 * construction.
 */
package com.welvarix.live.eventbus;

import java.io.Serializable;

public class onTXLicenseChangeEvent implements Serializable{
	private final boolean isSuccess;

	public onTXLicenseChangeEvent(boolean isSuccess){
		this.isSuccess = isSuccess;
	}

	public boolean isSuccess(){
		return isSuccess;
	}
}
