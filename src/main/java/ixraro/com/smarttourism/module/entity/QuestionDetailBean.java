package ixraro.com.smarttourism.module.entity;

/**
 * <问答详情类>
 */

public class QuestionDetailBean {
}
