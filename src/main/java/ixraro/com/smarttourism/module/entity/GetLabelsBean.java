/*
 * Carries one label name, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <标签类>
 */

public class GetLabelsBean {
    private String labelName;

    public String getLabelName() {
        return labelName;
    }
}
