package ixraro.com.smarttourism.module.entity;

/**
 * <上传数据类>
 */

public class UploadData {
}
