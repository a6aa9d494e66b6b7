/*
 * Collapses sound numbers that belong together into one representative value. The constructor
 * fills a list of four-number sets in a fixed order, and getNum scans that list from the start and
 * returns the first member of the first set containing the number. Numbers found in no set come
 * back unchanged, so callers can pass any number through getNum. The table is built anew for each
 * instance and is not changed afterwards; each lookup is a linear scan over the sets, checking the
 * four members of each in turn.
 */
package com.gartaren.x_your_ex.logic.database;

import java.util.ArrayList;

/*  Maps every sound number of a set to the first number of that set
 *  (duplicate sounds are played as one)
 **/

public class SoundsNumTable {

    /**
     * List order matters because it is the order getNum searches in, so where a number appears in
     * two sets the earlier set wins.
     */
    private ArrayList<numSet> numSets = new ArrayList<>();
    public SoundsNumTable() {
        // Worked example: getNum(117), getNum(121) and getNum(165) all return 49, and getNum(49)
        // returns 49 itself.
        numSets.add(new numSet( 49,117,121,165));
        numSets.add(new numSet( 50,118,122,166));
        numSets.add(new numSet( 51,119,123,167));
        numSets.add(new numSet( 52,120,124,168));
        numSets.add(new numSet( 77,113,125,161));
        numSets.add(new numSet( 78,114,126,162));
        numSets.add(new numSet( 79,115,127,163));
        numSets.add(new numSet( 80,116,128,164));
        numSets.add(new numSet( 81,109,129,157));
        numSets.add(new numSet( 82,110,130,158));
        numSets.add(new numSet( 83,111,131,159));
        numSets.add(new numSet( 84,112,132,160));
        numSets.add(new numSet( 85,105,133,153));
        numSets.add(new numSet( 86,106,134,154));
        numSets.add(new numSet( 87,107,135,155));
        numSets.add(new numSet( 88,108,136,156));
        numSets.add(new numSet( 89,101,137,149));
        numSets.add(new numSet( 90,102,138,150));
        numSets.add(new numSet( 91,103,139,151));
        numSets.add(new numSet( 92,104,140,152));
        numSets.add(new numSet( 93, 97,141,145));
        numSets.add(new numSet( 94, 98,142,146));
        numSets.add(new numSet( 95, 99,143,147));
        numSets.add(new numSet( 96,100,144,148));
        // From here on most sets are runs of consecutive numbers, but the rule stays the same:
        // getNum(174) returns 53.
        numSets.add(new numSet( 53,173,174,175));
        numSets.add(new numSet( 54,176,177,178));
        numSets.add(new numSet( 55,179,180,181));
        numSets.add(new numSet( 56,182,183,184));
        numSets.add(new numSet( 69,185,186,187));
        numSets.add(new numSet( 70,188,189,190));
        numSets.add(new numSet(169,191,192,193));
        numSets.add(new numSet(171,194,195,196));
        // Members need not be ascending; only the first position decides the result, so
        // getNum(207) and getNum(199) both return 197.
        numSets.add(new numSet(197,198,207,199));
        // 171 also opens the set two lines up, so getNum(171) returns 171 either way; 120 already
        // appears in the set starting 52, which is checked first, so getNum(120) returns 52, while
        // 200 and 202 map to 171.
        numSets.add(new numSet(171,120,200,202));
        numSets.add(new numSet(203,204,205,206));
        numSets.add(new numSet(208,209,210,211));
        numSets.add(new numSet(212,213,214,215));
        numSets.add(new numSet(216,217,218,219));
        numSets.add(new numSet(220,221,222,223));
        // The first member need not be the smallest: getNum(224) returns 225, and 226, which no
        // set lists, comes back as 226.
        numSets.add(new numSet(225,224,232,227));
        numSets.add(new numSet(228,229,230,231));
        numSets.add(new numSet(233,234,235,236));
        numSets.add(new numSet(237,238,239,240));
        numSets.add(new numSet(241,242,243,244));
        numSets.add(new numSet(245,246,247,248));
        numSets.add(new numSet(249,259,251,252));
        numSets.add(new numSet(253,254,255,256));
        // 259 is listed both here and in the set starting 249, which is scanned earlier, so
        // getNum(259) returns 249 and this set answers only for 257, 258 and 260.
        numSets.add(new numSet(257,258,259,260));
        numSets.add(new numSet(261,262,263,264));
        numSets.add(new numSet(265,266,267,268));
        numSets.add(new numSet(269,270,271,272));
        numSets.add(new numSet(273,274,275,276));
        numSets.add(new numSet(277,278,279,280));
        numSets.add(new numSet(281,282,283,284));
        numSets.add(new numSet(285,286,287,288));
        numSets.add(new numSet(289,290,291,292));
        numSets.add(new numSet(293,294,295,296));
        numSets.add(new numSet(297,299,301,302));
        numSets.add(new numSet(303,304,305,306));
        numSets.add(new numSet(307,308,309,310));
        numSets.add(new numSet(311,312,313,314));
        numSets.add(new numSet(315,316,317,318));
        numSets.add(new numSet(319,320,321,322));
        numSets.add(new numSet(323,324,325,326));
        numSets.add(new numSet(327,328,329,330));
        numSets.add(new numSet(331,332,333,335));
        numSets.add(new numSet(336,337,338,339));
        numSets.add(new numSet(340,341,342,343));
        numSets.add(new numSet(344,345,346,347));
        numSets.add(new numSet(348,349,350,351));
        numSets.add(new numSet(352,353,354,355));
        numSets.add(new numSet(356,357,358,359));
        numSets.add(new numSet(360,361,362,363));
        // 354 also appears as the third member of the set starting 352, which comes first in the
        // list, so getNum(354) returns 352; this set maps only 365, 366 and 367 to 354.
        numSets.add(new numSet(354,365,366,367));
        numSets.add(new numSet(368,369,370,371));
        numSets.add(new numSet(372,373,374,375));
        numSets.add(new numSet(376,377,378,379));
        numSets.add(new numSet(380,381,382,383));
        numSets.add(new numSet(385,384,386,387));
        numSets.add(new numSet(388,389,390,391));
        numSets.add(new numSet(392,393,394,395));
        numSets.add(new numSet(396,397,398,399));
        numSets.add(new numSet(400,401,402,403));
        numSets.add(new numSet(404,405,406,407));
        numSets.add(new numSet(408,409,410,411));
        numSets.add(new numSet(412,413,414,415));
        numSets.add(new numSet(416,417,418,419));
        numSets.add(new numSet(420,421,422,423));
        numSets.add(new numSet(424,425,426,427));
        numSets.add(new numSet(428,429,430,431));
        numSets.add(new numSet(432,433,434,435));
        numSets.add(new numSet(436,437,438,439));
        numSets.add(new numSet(440,441,442,443));
        numSets.add(new numSet(444,445,446,447));
        numSets.add(new numSet(448,449,450,451));
        numSets.add(new numSet(452,453,454,455));
        numSets.add(new numSet(456,457,458,459));
        numSets.add(new numSet(460,461,462,463));
        numSets.add(new numSet(464,465,466,467));
        numSets.add(new numSet(468,469,470,471));
        numSets.add(new numSet(472,473,474,475));
        numSets.add(new numSet(476,477,478,479));
        numSets.add(new numSet(480,481,482,483));
        numSets.add(new numSet(484,485,486,487));
        numSets.add(new numSet(488,489,490,491));
        numSets.add(new numSet(492,494,495,496));
        numSets.add(new numSet(497,498,499,500));
        // getNum(501) returns 502, because 501 is stored in the last position and 502 in the
        // first.
        numSets.add(new numSet(502,503,504,501));
        numSets.add(new numSet(505,506,507,508));
        numSets.add(new numSet(509,510,511,512));
        numSets.add(new numSet(513,514,515,516));
        numSets.add(new numSet(517,518,519,520));
        numSets.add(new numSet(521,522,523,524));
        numSets.add(new numSet(525,526,527,528));
        numSets.add(new numSet(529,530,531,532));
        numSets.add(new numSet(533,534,535,536));
        numSets.add(new numSet(537,539,540,538));
        numSets.add(new numSet(541,542,543,544));
        numSets.add(new numSet(545,546,547,548));
        numSets.add(new numSet(549,550,551,552));
        numSets.add(new numSet(553,554,555,556));
        numSets.add(new numSet(557,558,559,560));
        numSets.add(new numSet(561,562,563,564));
        numSets.add(new numSet(565,566,567,568));
        numSets.add(new numSet(569,570,571,572));
        numSets.add(new numSet(573,574,575,576));
        numSets.add(new numSet(577,578,579,580));
        numSets.add(new numSet(581,582,583,584));
        numSets.add(new numSet(585,586,587,588));
        numSets.add(new numSet(589,590,591,592));
        numSets.add(new numSet(593,594,595,596));
        numSets.add(new numSet(597,598,599,600));
        numSets.add(new numSet(601,602,603,604));
        numSets.add(new numSet(605,606,607,608));
        numSets.add(new numSet(609,610,611,612));
        numSets.add(new numSet(613,614,615,616));
        numSets.add(new numSet(617,618,619,620));
        numSets.add(new numSet(621,622,623,624));
        numSets.add(new numSet(625,626,627,628));
        numSets.add(new numSet(629,630,631,632));
        numSets.add(new numSet(633,634,635,636));
        numSets.add(new numSet(637,638,639,640));
        numSets.add(new numSet(641,642,643,644));
        numSets.add(new numSet(645,646,647,648));
        numSets.add(new numSet(649,650,651,652));
        numSets.add(new numSet(653,654,655,656));
        numSets.add(new numSet(657,658,659,660));
        numSets.add(new numSet(661,662,663,664));
        numSets.add(new numSet(665,666,667,668));
        numSets.add(new numSet(669,670,671,672));
        numSets.add(new numSet(673,674,675,676));
        numSets.add(new numSet(677,678,679,680));
        numSets.add(new numSet(681,682,683,684));
        numSets.add(new numSet(686,687,688,689));
        numSets.add(new numSet(690,691,692,693));
        numSets.add(new numSet(694,695,696,697));
        numSets.add(new numSet(698,699,700,701));
        numSets.add(new numSet(702,703,704,705));
        numSets.add(new numSet(706,707,708,709));
        numSets.add(new numSet(710,711,712,713));
        numSets.add(new numSet(714,715,716,717));
        numSets.add(new numSet(718,719,720,721));
        numSets.add(new numSet(722,723,724,725));
        numSets.add(new numSet(726,727,728,729));
        numSets.add(new numSet(730,731,732,733));
        numSets.add(new numSet(734,735,736,737));
        numSets.add(new numSet(738,739,740,741));
        // No set lists a number above 745, so getNum returns any such number unchanged.
        numSets.add(new numSet(742,743,744,745));
    }


    /**
     * Returns the first member of the first set holding num, else num itself; for example
     * getNum(98) finds the set starting 94 and returns 94, and getNum(500) finds the set starting
     * 497 and returns 497.
     */
    public int getNum(int num) {

        // The loop stops at the first hit, so for a number listed twice the set nearer the top of
        // the constructor decides; a number that matches no set falls through after every set is
        // checked.
        for (int i = 0; i < numSets.size(); i++) {
            // All four branches return the same num1 and differ only in which member matched, so a
            // first member maps to itself.
            if (num == numSets.get(i).getNum1()) {
                return numSets.get(i).getNum1();
            } else if (num == numSets.get(i).getNum2()) {
                return numSets.get(i).getNum1();
            } else if (num == numSets.get(i).getNum3()) {
                return numSets.get(i).getNum1();
            } else if (num == numSets.get(i).getNum4()) {
                return numSets.get(i).getNum1();
            }
        }

        // Unmatched numbers, including zero and negatives, are passed back as they are.
        return num;
    }

    /**
     * Holder of four values fixed at construction; getNum reads num1 as the answer and all four as
     * keys. As a non-static inner class, each instance also keeps a reference to its enclosing
     * SoundsNumTable.
     */
    private class numSet {
        private int num1;
        private int num2;
        private int num3;
        private int num4;

        public numSet(int num1, int num2, int num3, int num4) {
            this.num1 = num1;
            this.num2 = num2;
            this.num3 = num3;
            this.num4 = num4;
        }

        public int getNum1() {
            return num1;
        }

        public int getNum2() {
            return num2;
        }

        public int getNum3() {
            return num3;
        }

        public int getNum4() {
            return num4;
        }
    }
}
