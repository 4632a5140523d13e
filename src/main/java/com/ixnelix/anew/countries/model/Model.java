/*
 * Holds a name and a capital, exposed only through getters.
 */
package com.ixnelix.anew.countries.model;

public class Model  {


	private String name;

	private String capital;

	public String getName() {
		return name;
	}



	public String getCapital() {
		return capital;
	}




}
