package ixraro.com.smarttourism.module.entity;

/**
 * <举报脚印类>
 */

public class ReportFootBean {
}
