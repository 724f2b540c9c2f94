/*
 * Runnable that requests the stores for role roleVO.nbr, passing an empty string as the store
 * name. The reply goes to SubStarListCallback.
 */
package com.lanritec.xingcoming.activity;

import app.api.StoreApi;

class SubStarListTask implements Runnable{
    final SubStarCategoryActivity owner;

    SubStarListTask(SubStarCategoryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StoreApi.getInstance().queryStoreListByRoleAndStoreName(
                owner.roleVO.nbr,
                "",
                new SubStarListCallback(this),
                this
        );
    }
}
