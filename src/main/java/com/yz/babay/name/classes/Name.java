/*
 * Holds one baby name as four plain strings: the English name and its meaning, and the Urdu name
 * and its meaning, each with a getter and setter and no checks.
 */
package com.yz.babay.name.classes;

public class Name {
	private String nameEng;
	private String nameEngMean;
	private String nameUrdu;
	private String nameUrduMean;
	
	public String getNameUrdu() {
		return nameUrdu;
	}
	public void setNameUrdu(String nameUrdu) {
		this.nameUrdu = nameUrdu;
	}
	public String getNameEng() {
		return nameEng;
	}
	public void setNameEng(String nameEng) {
		this.nameEng = nameEng;
	}
	public String getNameUrduMean() {
		return nameUrduMean;
	}
	public void setNameUrduMean(String nameUrduMean) {
		this.nameUrduMean = nameUrduMean;
	}
	public String getNameEngMean() {
		return nameEngMean;
	}
	public void setNameEngMean(String nameEngMean) {
		this.nameEngMean = nameEngMean;
	}
	
	

}
