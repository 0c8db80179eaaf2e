/*
 * Receives a response typed only as Object, so implementers must cast it.
 */
package ixraro.com.smarttourism.module.showInter;

public interface VercodeInter extends BaceShowInter {
    void VerificationCode(Object response);
}
