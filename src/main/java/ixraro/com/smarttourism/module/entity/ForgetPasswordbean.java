/*
 * Carries one status, kept as text rather than a number, and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <忘记密码类>
 */

public class ForgetPasswordbean {
    private String status;

    public String getStatus() {
        return status;
    }
}
