// Stand-in for MobTech SecVerify one-tap sign-in (not served by any registry): called members only.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
