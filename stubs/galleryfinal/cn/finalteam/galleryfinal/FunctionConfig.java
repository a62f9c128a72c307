/*
 * Stands in for cn.finalteam.galleryfinal.FunctionConfig of GalleryFinal 1.4.8, with the
 * original-picture options of the fork the code uses (not served by the registry).
 */
package cn.finalteam.galleryfinal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig implements Serializable {
    private final int maxSize;
    private final boolean enableRotate;
    private final boolean rotateReplaceSource;
    private final boolean enableCamera;
    private final boolean enableOrigin;
    private final boolean selectOriginPic;
    private final boolean hideCropPreview;
    private final boolean forceCrop;
    private final boolean forceCropEdit;
    private final boolean cropSquare;
    private final List<PhotoInfo> selectedList;

    private FunctionConfig(Builder builder) {
        maxSize = builder.maxSize;
        enableRotate = builder.enableRotate;
        rotateReplaceSource = builder.rotateReplaceSource;
        enableCamera = builder.enableCamera;
        enableOrigin = builder.enableOrigin;
        selectOriginPic = builder.selectOriginPic;
        hideCropPreview = builder.hideCropPreview;
        forceCrop = builder.forceCrop;
        forceCropEdit = builder.forceCropEdit;
        cropSquare = builder.cropSquare;
        selectedList = builder.selectedList;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isMutiSelect() {
        return maxSize > 1;
    }

    public boolean isRotate() {
        return enableRotate;
    }

    public boolean isRotateReplaceSource() {
        return rotateReplaceSource;
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public boolean isEnableOrigin() {
        return enableOrigin;
    }

    public boolean isSelectOriginPic() {
        return selectOriginPic;
    }

    public boolean isHideCropPreview() {
        return hideCropPreview;
    }

    public boolean isForceCrop() {
        return forceCrop;
    }

    public boolean isForceCropEdit() {
        return forceCropEdit;
    }

    public boolean isCropSquare() {
        return cropSquare;
    }

    public List<PhotoInfo> getSelectedList() {
        return selectedList;
    }

    public static class Builder {
        private int maxSize = 1;
        private boolean enableRotate;
        private boolean rotateReplaceSource;
        private boolean enableCamera;
        private boolean enableOrigin;
        private boolean selectOriginPic;
        private boolean hideCropPreview;
        private boolean forceCrop;
        private boolean forceCropEdit;
        private boolean cropSquare;
        private final List<PhotoInfo> selectedList = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableRotate(boolean enableRotate) {
            this.enableRotate = enableRotate;
            return this;
        }

        public Builder setRotateReplaceSource(boolean rotateReplaceSource) {
            this.rotateReplaceSource = rotateReplaceSource;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            this.enableCamera = enableCamera;
            return this;
        }

        /** Whether the user may choose to send the original picture. */
        public Builder setEnableOrigin(boolean enableOrigin) {
            this.enableOrigin = enableOrigin;
            return this;
        }

        /** The original-picture choice the picker starts with. */
        public Builder setSelectOriginPic(boolean selectOriginPic) {
            this.selectOriginPic = selectOriginPic;
            return this;
        }

        public Builder setHidenCropPreview(boolean hideCropPreview) {
            this.hideCropPreview = hideCropPreview;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            this.forceCrop = forceCrop;
            return this;
        }

        public Builder setForceCropEdit(boolean forceCropEdit) {
            this.forceCropEdit = forceCropEdit;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        /** Photos already chosen; local ones stay in the result of the next pick. */
        public Builder setSelected(Collection<PhotoInfo> selectedPhotoList) {
            selectedList.clear();
            if (selectedPhotoList != null) {
                for (PhotoInfo info : selectedPhotoList) {
                    if (info != null) {
                        selectedList.add(info);
                    }
                }
            }
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
