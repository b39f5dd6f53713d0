// Stand-in for Little Maid Rebirth's contract state: the unpaid times of a maid.
package net.sistr.littlemaidrebirth.entity;

public class ItemContractable {
    private int unpaidTimes;

    public int getUnpaidTimes() {
        return unpaidTimes;
    }

    public void setUnpaidTimes(int unpaidTimes) {
        this.unpaidTimes = unpaidTimes;
    }
}
