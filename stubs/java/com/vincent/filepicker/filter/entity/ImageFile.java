/* Stand-in for the com.vincent.filepicker library: one image file of a pick, passed between screens. */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class ImageFile implements Parcelable {
    /** Absolute path of the file. */
    private String path;
    /** The file name without its extension. */
    private String name;
    private boolean selected;

    public ImageFile(File file) {
        path = file.getAbsolutePath();
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        name = dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    protected ImageFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        selected = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
