package com.pelnorio.android.mycommunity.core.framework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * Model of a screen: observable by its layout and kept across recreation as a Parcelable.
 * Subclasses that hold state write it in writeToParcel.
 */
public abstract class ViewModel extends BaseObservable implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
