/*
 * Converts the player's gems into money, keys or a car paint colour, and starts real-money
 * purchases of gem packs. In buyCarColor, buyMoney and buyKeys, the boolean returned by
 * PlayerGems.decreaseInt chooses the path. On success the bought value is stored and an
 * eventConvert notice fires, carrying the target save value, amount or name, and gem cost. On
 * failure the request is added to PlayerApi's task queue with its type and arguments. The three
 * pack enums hold six fixed tiers each, and each find method picks a tier for a requested amount.
 */
package com.cm.road.api;

import cm.common.gdx.app.BaseModule;
import cm.common.gdx.app.GameApplication;
import cm.common.util.array.ArrayUtils;
import app.common.util.impl.IntHolder;

import com.cm.road.api.PlayerApi.PlayerCar;
import com.cm.road.api.PlayerApi.PlayerSave;
import com.cm.road.api.PlayerApi.TaskHolder.TaskType;
import com.cm.road.api.helpers.CarsStorage.CarSaveStorage;
import com.telrilin.dragracing.api.paymnt.PaymentApi;
import com.telrilin.dragracing.api.paymnt.PaymentApi.PaymentItem;

public class ShopApi extends BaseModule {
    public static final String noticePrefix = getNoticePrefix(ShopApi.class);
    public static final String eventConvert = noticePrefix + "EVENT_CONVERT";
    public static final String[] shopItemNames = {"fistful", "pouch", "chest", "barrel", "wagon", "mountain"};


    /**
     * currencyAmount runs 0 to 5 in declaration order, the same as each constant's ordinal.
     * realMoneyPrice is a display string only.
     */
    public enum GemsShopItems {
        bSlot1(75, "$1.99", PaymentItem.roadgems75, 0),
        bSlot2(200, "$4.99", PaymentItem.roadgems200, 1),
        bSlot3(450, "$9.99", PaymentItem.roadgems450, 2),
        bSlot4(1000, "$19.99", PaymentItem.roadgems1000, 3),
        bSlot5(3000, "$49.99", PaymentItem.roadgems3000, 4),
        bSlot6(7500, "$99.99", PaymentItem.roadgems7500, 5),;

        public final IntHolder gemsCount;
        public final int currencyAmount;
        public final String realMoneyPrice;
        public PaymentItem item;

        GemsShopItems(int gemsCount, String realMoneyCount, PaymentItem buyItem, int currencyAmount) {
            this.item = buyItem;
            this.gemsCount = new IntHolder(gemsCount);
            this.realMoneyPrice = realMoneyCount;
            this.currencyAmount = currencyAmount;
        }

        /**
         * This returns the first tier holding at least the requested gems, relying on the
         * ascending declaration order: 300 gives bSlot3 (450). Any amount above 7500 returns
         * bSlot6 even though it holds fewer.
         */
        public static GemsShopItems find(int countGems) {
            for (GemsShopItems abon : values()) {
                if (abon.gemsCount.get() >= countGems) {
                    return abon;
                }
            }
            return ArrayUtils.last(GemsShopItems.values());
        }
    }

    /**
     * Each tier gives keysCount keys for gemsToKeys gems; for example, bSlot3 is 30 keys for 20
     * gems.
     */
    public enum KeysShopItems {
        bSlot1(5, 5, 0),
        bSlot2(12, 10, 1),
        bSlot3(30, 20, 2),
        bSlot4(90, 50, 3),
        bSlot5(200, 100, 4),
        bSlot6(500, 200, 5),;

        public final IntHolder keysCount;
        public final IntHolder gemsToKeys;
        public final int currencyAmount;

        KeysShopItems(int keysCount, int gemsToKeys, int currencyAmount) {
            this.keysCount = new IntHolder(keysCount);
            this.gemsToKeys = new IntHolder(gemsToKeys);
            this.currencyAmount = currencyAmount;
        }

        /**
         * This uses the same first-fit rule: a request for 13 keys gives bSlot3 (30 keys), and
         * anything above 500 gives bSlot6.
         */
        public static KeysShopItems find(int countKeys) {
            for (KeysShopItems abon : values()) {
                if (abon.keysCount.get() >= countKeys) {
                    return abon;
                }
            }
            return ArrayUtils.last(KeysShopItems.values());
        }
    }

    /**
     * Each tier gives moneyCount money for gemsToMoney gems; for example, bSlot1 is 1000 money for
     * 10 gems.
     */
    public enum MoneyShopItems {
        bSlot1(1000, 10, 0),
        bSlot2(3000, 25, 1),
        bSlot3(15000, 100, 2),
        bSlot4(50000, 250, 3),
        bSlot5(200000, 750, 4),
        bSlot6(1000000, 3000, 5),;

        public final IntHolder moneyCount;
        public final IntHolder gemsToMoney;
        public final int currencyAmount;

        MoneyShopItems(int moneyCount, int gemsToMoney, int currencyAmount) {
            this.moneyCount = new IntHolder(moneyCount);
            this.gemsToMoney = new IntHolder(gemsToMoney);
            this.currencyAmount = currencyAmount;
        }

        /**
         * This uses the same first-fit rule: 4000 money gives bSlot3 (15000).
         */
        public static MoneyShopItems find(int countMoney) {
            for (MoneyShopItems abon : values()) {
                if (abon.moneyCount.get() >= countMoney) {
                    return abon;
                }
            }
            return ArrayUtils.last(MoneyShopItems.values());
        }
    }


    // ====== ______________ LOGIC ______________ ======
    public static int getCarPaintPrice(PlayerCar name) {
        CarDataApi api = GameApplication.getService(CarDataApi.class);
        // The paint price is read from the car's price table in CarDataApi, in gems.
        return api.getPlayerCarPrice(name).Paint.get();
    }

    public final void buyCarColor(final int colorIndex, final PlayerCar name) {
        // The price is looked up once to charge and again for the notice. The stored colour index
        // is keyed by car.
        if (PlayerSave.PlayerGems.decreaseInt(ShopApi.getCarPaintPrice(name))) {
            CarSaveStorage.CarColorIndex.put(name, colorIndex);
            fireNotice(eventConvert, CarSaveStorage.CarColorIndex, name.name(), ShopApi.getCarPaintPrice(name));
        } else {
            PlayerApi api = GameApplication.getService(PlayerApi.class);
            // When gems are short, the colour index and car are queued as a color task.
            api.addToTaskQueue(TaskType.color, colorIndex, name);
        }
    }


    /**
     * Gems to money.
     */
    public final void buyMoney(final MoneyShopItems item) {
        if (PlayerSave.PlayerGems.decreaseInt(item.gemsToMoney.get())) {
            PlayerSave.PlayerMoney.increaseInt(item.moneyCount.get());
            fireNotice(eventConvert, PlayerSave.PlayerMoney, item.moneyCount.get(), item.gemsToMoney.get());
            PlayerApi api = GameApplication.getService(PlayerApi.class);
            // Only the money purchase asks PlayerApi to process its task queue after a successful
            // conversion.
            api.processTaskQueue();
        } else {
            PlayerApi api = GameApplication.getService(PlayerApi.class);
            // The whole pack item is queued, with no second argument.
            api.addToTaskQueue(TaskType.coinPack, item, null);
        }
    }

    /**
     * Real money to gems.
     */
    public static void purchaseGemsItem(final GemsShopItems item) {
        final PaymentApi paymentApi = GameApplication.getService(PaymentApi.class);
        // This only starts the billing purchase; no gems are added in this method.
        paymentApi.billing.purchase(item.item);
    }

    /**
     * Gems to keys.
     */
    public final void buyKeys(final KeysShopItems item) {
        if (PlayerSave.PlayerGems.decreaseInt(item.gemsToKeys.get())) {
            PlayerSave.PlayerKeys.increaseInt(item.keysCount.get());
            fireNotice(ShopApi.eventConvert, PlayerSave.PlayerKeys, item.keysCount.get(), item.gemsToKeys.get());
        } else {
            PlayerApi api = GameApplication.getService(PlayerApi.class);
            // When gems are short, the key pack is queued as a keyPack task.
            api.addToTaskQueue(TaskType.keyPack, item, null);
        }
    }
}
