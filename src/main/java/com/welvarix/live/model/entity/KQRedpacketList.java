/*
 * Groups the packet choices offered to a sender into two lists, one of gift packets and one of
 * coin packets, each nested here as its own bean. Either list is null until set or filled, so
 * callers check before iterating.
 */
package com.welvarix.live.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The red packets a user can send: gift packets and coin packets.
 */
public class KQRedpacketList implements Serializable {
    private List<KQGiftBean> gift;
    private List<GoldBean> gold;

    public List<KQGiftBean> getGift() { return gift; }
    public void setGift(List<KQGiftBean> gift) { this.gift = gift; }
    public List<GoldBean> getGold() { return gold; }
    public void setGold(List<GoldBean> gold) { this.gold = gold; }

    /**
     * A gift packet with an id, an amount as text and the items it contains; items has a getter
     * but no setter, so code can read it but not replace it.
     */
    public static class KQGiftBean implements Serializable {
        private String id;
        private String amount;
        private List<ItemsBean> items;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        public List<ItemsBean> getItems() { return items; }

        public static class ItemsBean implements Serializable {
            private String icon;
            /**
             * Kept as an int here, while GoldBean keeps its item_count as a String, so the two
             * need different handling when compared or shown.
             */
            private int item_count;

            public String getIcon() { return icon; }
            public void setIcon(String icon) { this.icon = icon; }
            public int getItem_count() { return item_count; }
            public void setItem_count(int item_count) { this.item_count = item_count; }
        }
    }

    /**
     * A coin packet; id and amount can be set, but gold_amount and item_count have only getters,
     * so they stay as filled.
     */
    public static class GoldBean implements Serializable {
        private String id;
        private String amount;
        private String gold_amount;
        private String item_count;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAmount() { return amount; }
        public void setAmount(String amount) { this.amount = amount; }
        public String getGold_amount() { return gold_amount; }
        public String getItem_count() { return item_count; }
    }
}
