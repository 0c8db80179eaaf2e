package ixraro.com.smarttourism.module.entity;

/**
 * <回答问题类>
 */

public class AnswerQuestionBean {
}
