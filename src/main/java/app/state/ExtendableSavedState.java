/*
 * Saved view state that carries a map of named Bundles along with the parent state. writeToParcel
 * writes the entry count, then all keys as a string array, then all bundles as a typed array. The
 * Parcel constructor reads them back in that same order and rebuilds the map, so the two must
 * change together. CREATOR uses the class-loader variant so the parent state can restore with the
 * right loader.
 */
package app.state;

import androidx.customview.view.AbsSavedState;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            // Without a loader, null is passed on to the parent.
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        public ExtendableSavedState[] newArray(int n) {
            return new ExtendableSavedState[n];
        }
    };
    /**
     * Mutable and public: callers store and fetch per-key Bundles directly.
     */
    public final SimpleArrayMap<String, Bundle> states;

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(ExtendableSavedState.this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        int size = this.states.size();
        // The count goes first so the reader can size both arrays before reading them.
        parcel.writeInt(size);
        String[] strings = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Keys and bundles share an index, so entry i of each array belongs to the same map entry.
        for (int i = 0; i < size; ++i) {
            strings[i] = this.states.keyAt(i);
            bundles[i] = this.states.valueAt(i);
        }
        parcel.writeStringArray(strings);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int n = parcel.readInt();
        String[] strings = new String[n];
        // Parcel.readStringArray into a given array requires the same length that was written,
        // which is why n is read first.
        parcel.readStringArray(strings);
        Bundle[] bundles = new Bundle[n];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Sized to n up front. Keys come from a map, so no key repeats and each put adds one
        // entry.
        this.states = new SimpleArrayMap<>(n);
        for (int i = 0; i < n; i++) {
            this.states.put(strings[i], bundles[i]);
        }
    }

}
