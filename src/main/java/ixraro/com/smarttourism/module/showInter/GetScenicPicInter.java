package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ScenicPicBean;

import java.util.List;

/**
 * page is the page of the request that produced these pictures.
 */
public interface GetScenicPicInter extends BaceShowInter {
    void getScenicPic(List<ScenicPicBean> datas,int page);
}
