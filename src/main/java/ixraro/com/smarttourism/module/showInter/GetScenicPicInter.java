package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ScenicPicBean;

import java.util.List;

/**
 * The request code tells which request produced these pictures, as in onFailed.
 */
public interface GetScenicPicInter extends BaceShowInter {
    void getScenicPic(List<ScenicPicBean> datas,int requestCode);
}
