/*
 * Serializable record of one picture. It pairs an id and a file path with a selection flag, which
 * starts false and is the only field that can change; toString shows the id and the flag but not
 * the path.
 */
package app.media;

import java.io.Serializable;

public class PhotoItem implements Serializable {
	private int photoId;
	private boolean selected;
	private String imagePath;

	public PhotoItem(int photoId, String imagePath) {
		this.photoId = photoId;
		selected = false;
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "PhotoItem [photoID=" + photoId + ", select=" + selected + "]";
	}
}
