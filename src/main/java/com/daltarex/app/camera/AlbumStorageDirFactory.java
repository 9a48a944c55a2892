/*
 * Abstract factory whose subclasses return the directory for a named album.
 */
package com.daltarex.app.camera;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
