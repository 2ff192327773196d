package com.badlogic.gdx.manager;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

/**
 * The handle TextureMgr gives out for a packed asset (stored under the MD5 of its name). Reads go
 * to the wrapped platform handle, so Android assets and local files both work; the contents are
 * handed on as stored.
 */
public class PasFileHander extends FileHandle {
    private final FileHandle file;

    public PasFileHander(FileHandle file) {
        super(file.file(), file.type());
        this.file = file;
    }

    @Override
    public InputStream read() {
        return file.read();
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public long length() {
        return file.length();
    }
}
