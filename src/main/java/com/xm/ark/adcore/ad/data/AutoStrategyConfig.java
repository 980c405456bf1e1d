/*
 * Converts a protobuf auto-strategy response into a three-level tree of plain objects and offers
 * value equality, hashing and text forms over it. parseFromProtoBuf is the entry point: it builds
 * one AutoStrategy per proto strategy, one StrategyTable per proto table and one StrategyDetail
 * per proto detail, copying fields one at a time. Each level owns the list below it, and the
 * getters return those live lists. equals and hashCode recurse through the list implementations,
 * so two configs match only when every level matches in order.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyConfig {

    /**
     * Null on a fresh instance; parseFromProtoBuf replaces it with a list, possibly empty,
     * whenever the response list is non-null.
     */
    private ArrayList<AutoStrategy> autoStrategies;


    /**
     * Builds a new config from the response. The top level becomes an empty list, not null, when
     * the response has no strategies, but a strategy with no tables keeps a null table list and a
     * table with no details keeps a null detail list, so callers must null-check the lower levels.
     */
    public static AutoStrategyConfig parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse response) {

        AutoStrategyConfig autoStrategyConfig = new AutoStrategyConfig();

        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesList = response.getAutoStrategiesList();

        // Only a null list from the response leaves autoStrategies null; an empty one yields an
        // empty, non-null list.
        if (autoStrategiesList != null) {

            ArrayList<AutoStrategy> autoStrategies = new ArrayList<>();
            // The list is attached before it is filled, so the adds in the loop below land
            // directly in the config's own list.
            autoStrategyConfig.setAutoStrategies(autoStrategies);

            for (AdAutoStrategyProto.AdAutoStrategy item : autoStrategiesList) {
                AutoStrategy autoStrategy = new AutoStrategy();
                // The id is copied as-is and duplicates are not merged, so two proto entries with
                // the same id become two separate AutoStrategy objects.
                autoStrategy.setAutoStrategyId(item.getAutoStrategyId());

                List<AdAutoStrategyProto.AdAutoStrategyTable> adAutoStrategyTablesList = item.getAdAutoStrategyTablesList();

                // Starts null and stays null when the proto table list is null or empty, so a
                // parsed strategy without tables compares unequal to one given an empty list by
                // hand.
                ArrayList<StrategyTable> adAutoStrategyTables = null;
                if (adAutoStrategyTablesList != null && adAutoStrategyTablesList.size() > 0) {

                    adAutoStrategyTables = new ArrayList<>();
                    for (AdAutoStrategyProto.AdAutoStrategyTable item1 : adAutoStrategyTablesList) {

                        StrategyTable table = new StrategyTable();
                        table.setAbscissa(item1.getAbscissa());
                        // The cast narrows the proto value to int: if the proto field is floating
                        // point the fraction is dropped (12.9 becomes 12); if it is a long, only
                        // its low 32 bits survive.
                        table.setBidPriceHigh((int) item1.getBidPriceHigh());
                        table.setBidPriceLow((int) item1.getBidPriceLow());

                        List<AdAutoStrategyProto.AdAutoStrategyDetail> autoStrategyDetailsList = item1.getAutoStrategyDetailsList();

                        ArrayList<StrategyDetail> autoStrategyDetails = null;

                        // Same null-unless-non-empty rule as the tables: details stay null unless
                        // the proto table has at least one detail.
                        if (autoStrategyDetailsList != null && autoStrategyDetailsList.size() > 0) {
                            autoStrategyDetails = new ArrayList<>();
                            for (AdAutoStrategyProto.AdAutoStrategyDetail item2 : autoStrategyDetailsList) {
                                StrategyDetail detail = new StrategyDetail();

                                // Gap values go through the same int narrowing as the bid prices,
                                // while ordinate and probability are copied without casts.
                                detail.setEcpmGapHigh((int) item2.getEcpmGapHigh());
                                detail.setEcpmGapLow((int) item2.getEcpmGapLow());
                                detail.setOrdinate(item2.getOrdinate());
                                detail.setProbability(item2.getProbability());

                                autoStrategyDetails.add(detail);

                            }

                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                        // Attached after the detail loop, so the table receives either the
                        // finished list or null.
                        table.setAutoStrategyDetails(autoStrategyDetails);
                        // Platforms are copied whether or not details exist, so a table can carry
                        // platforms alongside null details.
                        table.setAdPlatforms(item1.getAdPlatformsList());

                        adAutoStrategyTables.add(table);
                    }

                }

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                autoStrategy.setAdAutoStrategyTables(adAutoStrategyTables);

                // Strategies are appended in response order, and the list equality used by equals
                // depends on that order.
                autoStrategies.add(autoStrategy);
            }


        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // The returned config is never null itself, though its list and the nested lists may be
        // null as described above.
        return autoStrategyConfig;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this config and its
     * equals and hashCode results.
     */
    public ArrayList<AutoStrategy> getAutoStrategies() {
        ArrayList<AutoStrategy> autoStrategies = this.autoStrategies;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return autoStrategies;
    }

    public void setAutoStrategies(ArrayList<AutoStrategy> autoStrategies) {
        this.autoStrategies = autoStrategies;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Relies on ArrayList.toString, which calls AutoStrategy.toString and on down through tables
     * and details, so the text grows with every level; a null list prints as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                getAutoStrategies() +
                StringDecoder.decode("");
    }




    /**
     * Produces a summary of how many strategies there are and, when there is at least one, their
     * ids in list order, each followed by the same separator piece from StringDecoder; tables and
     * details are not included.
     */
    public String formatIds() {
        StringBuffer buffer = new StringBuffer();

        // A null list counts as zero, so a fresh or unparsed config still formats without
        // throwing.
        int size = autoStrategies != null ? autoStrategies.size() : 0;

        buffer.append(StringDecoder.decode(""));
        buffer.append(size);
        buffer.append(StringDecoder.decode(""));

        // The id section is skipped for zero strategies, so an empty config gives only the count
        // part.
        if (size > 0) {

            buffer.append(StringDecoder.decode(""));

            for (AutoStrategy entity : autoStrategies) {

                // Reads the nested class's private field directly; StringBuffer appends a null id
                // as the text null. For ids a and b the section is the opening piece, a,
                // separator, b, separator, then the closing piece.
                buffer.append(entity.autoStrategyId);
                buffer.append(StringDecoder.decode(""));
            }

            buffer.append(StringDecoder.decode(""));
        }

        String result = buffer.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Matches only another AutoStrategyConfig whose list is equal element by element in the same
     * order; two null lists are equal, while a null list and an empty list are not.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AutoStrategyConfig)) return false;
        final AutoStrategyConfig other = (AutoStrategyConfig) o;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        final Object this$autoStrategies = this.getAutoStrategies();
        final Object other$autoStrategies = other.getAutoStrategies();
        if (this$autoStrategies == null ? other$autoStrategies != null : !this$autoStrategies.equals(other$autoStrategies)) return false;
        return true;
    }

    /**
     * Mirrors equals as 59 times 1 plus the list hash, with a null list adding 43: a fresh config
     * hashes to 102, and an empty list, whose hash is 1, gives 60.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $autoStrategies = this.getAutoStrategies();
        result = result * PRIME + ($autoStrategies == null ? 43 : $autoStrategies.hashCode());
        return result;
    }

    /**
     * One strategy entry: its id plus the tables parsed for it, which are null when the response
     * had none.
     */
    public static final class AutoStrategy {
        private String autoStrategyId;
        private ArrayList<StrategyTable> adAutoStrategyTables;

        public String getAutoStrategyId() {
            String autoStrategyId = this.autoStrategyId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return autoStrategyId;
        }

        public ArrayList<StrategyTable> getAdAutoStrategyTables() {
            ArrayList<StrategyTable> adAutoStrategyTables = this.adAutoStrategyTables;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adAutoStrategyTables;
        }

        public void setAutoStrategyId(final String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdAutoStrategyTables(final ArrayList<StrategyTable> adAutoStrategyTables) {
            this.adAutoStrategyTables = adAutoStrategyTables;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getAdAutoStrategyTables() + StringDecoder.decode("") + this.getAutoStrategyId() + StringDecoder.decode("");
        }

        /**
         * Compares tables first, then ids, null-safely on both; list equality makes table order
         * significant.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategy)) return false;
            final AutoStrategy other = (AutoStrategy) o;
            final Object this$adAutoStrategyTables = this.getAdAutoStrategyTables();
            final Object other$adAutoStrategyTables = other.getAdAutoStrategyTables();
            if (this$adAutoStrategyTables == null ? other$adAutoStrategyTables != null : !this$adAutoStrategyTables.equals(other$adAutoStrategyTables)) return false;
            final Object this$autoStrategyId = this.getAutoStrategyId();
            final Object other$autoStrategyId = other.getAutoStrategyId();
            if (this$autoStrategyId == null ? other$autoStrategyId != null : !this$autoStrategyId.equals(other$autoStrategyId)) return false;
            return true;
        }

        /**
         * Combines the table hash and then the id hash with multiplier 59, with a null adding 43;
         * with both null the result is (59 + 43) * 59 + 43 = 6061.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $adAutoStrategyTables = this.getAdAutoStrategyTables();
            result = result * PRIME + ($adAutoStrategyTables == null ? 43 : $adAutoStrategyTables.hashCode());
            final Object $autoStrategyId = this.getAutoStrategyId();
            result = result * PRIME + ($autoStrategyId == null ? 43 : $autoStrategyId.hashCode());
            return result;
        }
    }

    /**
     * A table entry holding an abscissa, high and low bid price values as ints, the detail rows
     * under it and the platform names attached to it.
     */
    public static final class StrategyTable {
        private int abscissa;
        private int bidPriceHigh;
        private int bidPriceLow;
        private ArrayList<StrategyDetail> autoStrategyDetails;
        private List<String> adPlatforms;

        public int getAbscissa() {
            int abscissa = this.abscissa;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return abscissa;
        }

        public int getBidPriceHigh() {
            int bidPriceHigh = this.bidPriceHigh;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return bidPriceHigh;
        }

        public int getBidPriceLow() {
            int bidPriceLow = this.bidPriceLow;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return bidPriceLow;
        }

        public ArrayList<StrategyDetail> getAutoStrategyDetails() {
            ArrayList<StrategyDetail> autoStrategyDetails = this.autoStrategyDetails;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return autoStrategyDetails;
        }

        public List<String> getAdPlatforms() {
            List<String> adPlatforms = this.adPlatforms;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return adPlatforms;
        }

        public void setAbscissa(final int abscissa) {
            this.abscissa = abscissa;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setBidPriceHigh(final int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setBidPriceLow(final int bidPriceLow) {
            this.bidPriceLow = bidPriceLow;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setAutoStrategyDetails(final ArrayList<StrategyDetail> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPlatforms(final List<String> adPlatforms) {
            this.adPlatforms = adPlatforms;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getAbscissa() + StringDecoder.decode("") + this.getBidPriceHigh() + StringDecoder.decode("") + this.getBidPriceLow() + StringDecoder.decode("") + this.getAutoStrategyDetails() + StringDecoder.decode("") + this.getAdPlatforms() + StringDecoder.decode("");
        }

        /**
         * Checks the three int fields first, which rejects most mismatches before any list is
         * compared; the two lists are then compared null-safely and in order.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof StrategyTable)) return false;
            final StrategyTable other = (StrategyTable) o;
            if (this.getAbscissa() != other.getAbscissa()) return false;
            if (this.getBidPriceHigh() != other.getBidPriceHigh()) return false;
            if (this.getBidPriceLow() != other.getBidPriceLow()) return false;
            final Object this$autoStrategyDetails = this.getAutoStrategyDetails();
            final Object other$autoStrategyDetails = other.getAutoStrategyDetails();
            if (this$autoStrategyDetails == null ? other$autoStrategyDetails != null : !this$autoStrategyDetails.equals(other$autoStrategyDetails))
                return false;
            final Object this$adPlatforms = this.getAdPlatforms();
            final Object other$adPlatforms = other.getAdPlatforms();
            if (this$adPlatforms == null ? other$adPlatforms != null : !this$adPlatforms.equals(other$adPlatforms))
                return false;
            return true;
        }

        /**
         * Folds each field in as result * 59 + value, with a null list contributing 43, and lets
         * int overflow wrap. With all ints zero and both lists null the running value goes 1, 59,
         * 3481, 205379, 12117404, 714926879.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getAbscissa();
            result = result * PRIME + this.getBidPriceHigh();
            result = result * PRIME + this.getBidPriceLow();
            final Object $autoStrategyDetails = this.getAutoStrategyDetails();
            result = result * PRIME + ($autoStrategyDetails == null ? 43 : $autoStrategyDetails.hashCode());
            final Object $adPlatforms = this.getAdPlatforms();
            result = result * PRIME + ($adPlatforms == null ? 43 : $adPlatforms.hashCode());
            return result;
        }
    }

    /**
     * One detail row with int high and low ecpm gap values, a probability and an ordinate. Unlike
     * the other nested types it is not final and has a canEqual hook, so subclasses can take part
     * in equality.
     */
    public static class StrategyDetail {
        private int ecpmGapHigh;
        private int ecpmGapLow;
        private double probability;
        private int ordinate;

        public int getEcpmGapHigh() {
            int ecpmGapHigh = this.ecpmGapHigh;
            for (int i = 0; i < 10; i++) {
            }
            return ecpmGapHigh;
        }

        public int getEcpmGapLow() {
            int ecpmGapLow = this.ecpmGapLow;
            for (int i = 0; i < 10; i++) {
            }
            return ecpmGapLow;
        }

        public double getProbability() {
            double probability = this.probability;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return probability;
        }

        public int getOrdinate() {
            int ordinate = this.ordinate;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ordinate;
        }

        public void setEcpmGapHigh(final int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setEcpmGapLow(final int ecpmGapLow) {
            this.ecpmGapLow = ecpmGapLow;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setProbability(final double probability) {
            this.probability = probability;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setOrdinate(final int ordinate) {
            this.ordinate = ordinate;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String toString() {
            return StringDecoder.decode("") + this.getEcpmGapHigh() + StringDecoder.decode("") + this.getEcpmGapLow() + StringDecoder.decode("") + this.getProbability() + StringDecoder.decode("") + this.getOrdinate() + StringDecoder.decode("");
        }

        /**
         * Rejects objects whose canEqual refuses this one, then compares the ints directly and the
         * probability with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, in line
         * with the bit-based hash.
         */
        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof StrategyDetail)) return false;
            final StrategyDetail other = (StrategyDetail) o;
            if (!other.canEqual((Object) this)) return false;
            if (this.getEcpmGapHigh() != other.getEcpmGapHigh()) return false;
            if (this.getEcpmGapLow() != other.getEcpmGapLow()) return false;
            if (Double.compare(this.getProbability(), other.getProbability()) != 0) return false;
            if (this.getOrdinate() != other.getOrdinate()) return false;
            return true;
        }

        /**
         * Returns true for any argument here; a subclass that overrides it to check its own type
         * makes a plain StrategyDetail's equals return false against that subclass.
         */
        protected boolean canEqual(final Object other) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }

        /**
         * Uses the same multiplier-59 scheme; the probability's 64 IEEE bits are folded to an int
         * by XORing the high half into the low half. Probability 0.0 adds 0, while 1.0 has bits
         * 0x3FF0000000000000 and adds 0x3FF00000.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getEcpmGapHigh();
            result = result * PRIME + this.getEcpmGapLow();
            final long $probability = Double.doubleToLongBits(this.getProbability());
            result = result * PRIME + (int) ($probability >>> 32 ^ $probability);
            result = result * PRIME + this.getOrdinate();
            return result;
        }
    }
}
