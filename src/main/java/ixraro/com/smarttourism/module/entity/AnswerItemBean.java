package ixraro.com.smarttourism.module.entity;

/**
 * <回答问题条目类>
 */

public class AnswerItemBean {
}
