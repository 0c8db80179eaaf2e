/*
 * Receives a Registerbean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.Registerbean;

public interface RegisterInter extends BaceShowInter{
    void onRegister(Registerbean registerbean);
}
