/*
 * Carries three text values between Android components by writing them to a Parcel and rebuilding
 * them through CREATOR, so the order written in writeToParcel must match the order read in the
 * Parcel constructor.
 */
package com.quavidor.starconnect.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemData_Info implements Parcelable
{
	private String Name;
	private String Level;
	private String Rank;
	
	public static final Creator CREATOR = new Creator() {
		
		@Override
		public ItemData_Info createFromParcel(Parcel in) {
			return new ItemData_Info(in);
		}
		
		@Override
		public ItemData_Info[] newArray(int size) {
			return new ItemData_Info[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(Name);
		dest.writeString(Level);
		dest.writeString(Rank);

	}
	
	public ItemData_Info(Parcel in)
	{
		// Reads Name, Level, then Rank in writeToParcel's order; reading in a different order
		// would put each string in the wrong field.
		Name = in.readString();
		Level = in.readString();
		Rank = in.readString();
	}
}
