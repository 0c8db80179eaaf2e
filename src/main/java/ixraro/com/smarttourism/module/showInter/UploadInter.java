/*
 * Receives an UploadBean result with an int request code; failures use onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UploadBean;

public interface UploadInter extends BaceShowInter {
    void onUpload(UploadBean response,int requstCode);
}
