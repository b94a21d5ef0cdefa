/*
 * Models one roulette bet as a bet-type index, a stake and a list of the wheel numbers the bet
 * covers, where -1 stands for double zero. The public static arrays are parallel tables indexed by
 * the bet-type constants, so one type value looks up its name, long description, payout ratio and
 * win probability. configure fills in the covered numbers for every type whose coverage is fixed,
 * which is the outside bets and the five bet. Inside bets (straight up, split, street, corner,
 * line) start with an empty list and are filled through addNumber. Callers then test coverage with
 * containsNumber or getNumbers, get total winnings from getPayout, and get display text from
 * describe or toString.
 */
package unnamed;

import java.util.Vector;

public final class RouletteBet {

    /**
     * Type values 0 to 21 are positions in betNames, betDescriptions, payouts, usWinProbabilities
     * and euWinProbabilities, which all hold 22 entries; a new type needs an entry at the same
     * position in every one of those arrays.
     */
    public final static int STRAIGHT_UP_BET = 0;

    public final static int SPLIT_BET = 1;

    public final static int STREET_BET = 2;

    public final static int CORNER_BET = 3;

    public final static int FIVE_BET = 4;

    public final static int LINE_BET = 5;

    public final static int FIRST_COLUMN_BET = 6;

    public final static int SECOND_COLUMN_BET = 7;

    public final static int THIRD_COLUMN_BET = 8;

    public final static int FIRST_DOZEN_BET = 9;

    public final static int SECOND_DOZEN_BET = 10;

    public final static int THIRD_DOZEN_BET = 11;

    public final static int RED_BET = 12;

    public final static int BLACK_BET = 13;

    public final static int ODD_BET = 14;

    public final static int EVEN_BET = 15;

    public final static int LOW_BET = 16;

    public final static int HIGH_BET = 17;

    /**
     * Types 18 to 21 each join two 12-number groups into 24 numbers, and they are the only types
     * whose payout entry is -1.
     */
    public final static int FIRST_COLUMN_SECOND_COLUMN_BET = 18;

    public final static int SECOND_COLUMN_THIRD_COLUMN_BET = 19;

    public final static int FIRST_DOZEN_SECOND_DOZEN_BET = 20;

    public final static int SECOND_DOZEN_THIRD_DOZEN_BET = 21;

    /**
     * Short labels indexed by type; both describe and toString start their text with the entry for
     * the current type.
     */
    public final static String[] betNames = { "Straight Up", "Split Bet", "Street Bet", "Corner Bet", "Five Bet", "Line Bet", "Column 1 Bet", "Column 2 Bet", "Column 3 Bet", "1st Dozen Bet", "2nd Dozen Bet", "3rd Dozen Bet", "Red Bet", "Black Bet", "Odd Bet", "Even Bet", "1-18 Bet", "19-36 Bet", "Columns 1 & 2 Bet", "Columns 2 & 3 Bet", "Dozens 1 & 2 Bet", "Dozens 2 & 3 Bet" };

    /**
     * Long help text indexed by type and appended by describe after a blank line; the three column
     * entries share one text, and so do each pair of two-way entries.
     */
    public final static String[] betDescriptions = { "A 'Straight Up' bet is the simplest type of roulette bet and is when you bet on one single number (including zero and double zero). This bet pays 35:1 so a $100 bet will win you $3600 if your number comes up.", "A 'Split' bet is a bet on two different numbers beside each other on the table. The chips are placed on the line between the two numbers. These bets pay 17:1 so a $10 bet will win you $180 if either number comes up.", "A 'Street' bet allows you to place a bet on a row of three numbers on the table. The chips are placed on the line at the end of any row of numbers. These bets pay 11:1 meaning a $20 will payout $240 if any of the three numbers comes up.", "A 'Corner' bet is a bet on the four numbers around a point on the board. The chips are placed at the corner where four numbers meet. A corner bet will pay at 8:1 so a $10 bet will win you $90.", "A 'Five Number' bet can be made only on a US table with a double zero and only in one place on the table. It covers five numbers: 0, 00, 1, 2 and 3. The payout for this bet is 6:1 meaning a $50 winning bet will pay $350.", "A 'Line' bet covers the 6 numbers in two rows on the table. Bets are placed at the end of the two rows between the rows. These bets payout at 5:1, so a $50 bet will win you $300.", "A 'Column' bet is a bet on the twelve numbers in a column. The chip is placed on the boxes marked \"2 to 1\" at the end of the column. Neither the zero nor the double zero are covered by any of the columns. The payout for a column bet is 2:1 meaning a $100 bet will win you $300.", "A 'Column' bet is a bet on the twelve numbers in a column. The chip is placed on the boxes marked \"2 to 1\" at the end of the column. Neither the zero nor the double zero are covered by any of the columns. The payout for a column bet is 2:1 meaning a $100 bet will win you $300.", "A 'Column' bet is a bet on the twelve numbers in a column. The chip is placed on the boxes marked \"2 to 1\" at the end of the column. Neither the zero nor the double zero are covered by any of the columns. The payout for a column bet is 2:1 meaning a $100 bet will win you $300.", "A '1st Dozen' bet is allows you to place a bet on the first twelve numbers on the table (1 - 12). The chips are placed on the box marked \"1st Dozen\". Dozen bets pay out 2:1 so a $40 bet will win you $120 if the winning number is in the first twelve.", "A '2nd Dozen' bet is allows you to place a bet on the second set of twelve numbers on the table (13-24). The chips are placed on the box marked \"2nd Dozen\". Dozen bets pay out 2:1 so a $40 bet will win you $120 if the winning number is in the second twelve.", "A '3rd Dozen' bet is allows you to place a bet on the third set of twelve numbers on the table (25-36). The chips are placed on the box marked \"3rd Dozen\". Dozen bets pay out 2:1 so a $40 bet will win you $120 if the winning number is in the third twelve.", "Putting a bet on 'Red' covers all the red numbers on the table. The zero and double zero are not covered by this bet. The payout for a 'Red' bet is 1:1 meaning a $100 bet will win you $200 if the winning number is red.", "Putting a bet on 'Black' covers all the black numbers on the table. The zero and double zero are not covered by this bet. The payout for a 'Black' bet is 1:1 meaning a $100 bet will win you $200 if the winning number is black.", "An 'Odd' bet covers all the odd numbers on the table. The zero and double zero are not covered by this bet. The payout for an 'Odd' bet is 1:1 meaning a $50 bet will win you $100 if the winning number is odd.", "An 'Even' bet covers all the even numbers on the table. The zero and double zero are not covered by this bet. The payout for an 'Even' bet is 1:1 meaning a $50 bet will win you $100 if the winning number is even.", "Placing a bet on '1-18' will cover the first 18 numbers on the table (not including zero or double zero). The payout for a '1-18' bet is 1:1 meaning a $10 bet will win you $20 if the winning number is in the first 18.", "Placing a bet on '19-36' will cover the last 18 numbers on the table (not including zero or double zero). The payout for a '19-36' bet is 1:1 meaning a $10 bet will win you $20 if the winning number is in the last 18.", "Some tables will allow you to place a bet on two columns by placing the chips on the line between the '2 to 1' boxes. A two column bet will cover 24 numbers and will payout 1:2, meaning a $10 bet will win you $15.", "Some tables will allow you to place a bet on two columns by placing the chips on the line between the '2 to 1' boxes. A two column bet will cover 24 numbers and will payout 1:2, meaning a $10 bet will win you $15.", "Some tables will allow you to place a bet on two dozens by placing the chips on the line between the '1st Dozen' and '2nd Dozen' boxes. A two column bet will cover 24 numbers and will payout 1:2, meaning a $10 bet will win you $15.", "Some tables will allow you to place a bet on two dozens by placing the chips on the line between the '2nd Dozen' and '3rd Dozen' boxes. A two column bet will cover 24 numbers and will payout 1:2, meaning a $10 bet will win you $15." };

    // The payouts for each bet, -1 indicates a 1:2 payout
    public final static int payouts[] = { 35, 17, 11, 8, 6, 5, 2, 2, 2, 2, 2, 2, 1, 1, 1, 1, 1, 1, -1, -1, -1, -1 };

    // The probability of this bet winning for a U.S. table
    public final static String[] usWinProbabilities = { "2.63", "5.26", "7.89", "10.53", "13.16", "15.79", "31.58", "31.58", "31.58", "31.58", "31.58", "31.58", "47.37", "47.37", "47.37", "47.37", "47.37", "47.37", "63.16", "63.16", "63.16", "63.16"  };

    // The probability of this bet winning for a E.U. table
    public final static String[] euWinProbabilities = { "2.70", "5.41", "8.11", "10.81", "13.51", "16.22", "32.43", "32.43", "32.43", "32.43", "32.43", "32.43", "48.65", "48.65", "48.65", "48.65", "48.65", "48.65", "64.86", "64.86", "64.86", "64.86"  };

    // Numbers are simply the numbers (from the board) that this bet is covering on the table
    private final static int[] redNumbers = { 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 };

    /**
     * configure copies these tables element by element into each bet's own Vector, so no bet ever
     * holds or changes the shared arrays.
     */
    private final static int[] blackNumbers = { 2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35 };

    private final static int[] oddNumbers = { 1, 3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35 };

    private final static int[] evenNumbers = { 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36 };

    private final static int[] lowNumbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 };

    private final static int[] highNumbers = { 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 };

    private final static int[] firstColumnNumbers = { 1, 4, 7, 10, 13, 16, 19, 22, 25, 28, 31, 34 };

    private final static int[] secondColumnNumbers = { 2, 5, 8, 11, 14, 17, 20, 23, 26, 29, 32, 35 };

    private final static int[] thirdColumnNumbers = { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33, 36 };

    private final static int[] firstDozenNumbers = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

    private final static int[] secondDozenNumbers = { 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 };

    private final static int[] thirdDozenNumbers = { 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 };

    // -1 stands for double zero
    private final static int[] fiveBetNumbers = { 0, -1, 1, 2, 3 };

    // bet type
    private int betType = -1;

    // which roulette numbers this bet covers, should conform to the type
    private Vector numbers = null;

    // the amount bet on this type
    public int amount = 0;

    // the bet type this bet was configured with
    public int originalType = 0;

    // 0 selects the E.U. win probabilities, anything else the U.S. ones
    public int wheelType = 0;

    /**
     * Builds a bet with no type (-1), zero stake and an empty number list; on such a bet describe
     * returns "N/A" and toString returns "-1".
     */
    public RouletteBet() {

        this.configure(0, -1);
    }

    public RouletteBet(int amount, int betType) {

        this.configure(amount, betType);
    }

    /**
     * Resets the whole bet: stake, type, originalType and a new empty number list, while wheelType
     * is left as it was. Only the fixed-coverage types match a branch below; straight up, split,
     * street, corner, line and any value outside 0 to 21 fall through all branches with an empty
     * list. The type is stored without a range check, so describe, toString and getPayout need it
     * to be -1 or 0 to 21.
     */
    public final void configure(int amount, int betType) {

        this.amount = amount;
        this.betType = betType;
        // A new Vector rather than clearing the old one means that reconfiguring never keeps
        // numbers from an earlier type, and a list already handed out elsewhere is not changed.
        this.numbers = new Vector();
        this.originalType = this.betType;

        if (this.betType == RED_BET) {

            for (int index = 0; index < this.redNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.redNumbers[index]));
            }
        } else if (this.betType == BLACK_BET) {

            for (int index = 0; index < this.blackNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.blackNumbers[index]));
            }
        } else if (this.betType == ODD_BET) {

            for (int index = 0; index < this.oddNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.oddNumbers[index]));
            }
        } else if (this.betType == EVEN_BET) {

            for (int index = 0; index < this.evenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.evenNumbers[index]));
            }
        } else if (this.betType == LOW_BET) {

            for (int index = 0; index < this.lowNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.lowNumbers[index]));
            }
        } else if (this.betType == HIGH_BET) {

            for (int index = 0; index < this.highNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.highNumbers[index]));
            }
        } else if (this.betType == FIRST_COLUMN_BET) {

            for (int index = 0; index < this.firstColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.firstColumnNumbers[index]));
            }
        } else if (this.betType == FIRST_COLUMN_SECOND_COLUMN_BET) {

            // The two groups are appended one after the other, so the list runs 1, 4, ... 34 and
            // then 2, 5, ... 35 instead of in ascending order; the same holds for the other three
            // two-way types.
            for (int index = 0; index < this.firstColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.firstColumnNumbers[index]));
            }

            for (int index = 0; index < this.secondColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondColumnNumbers[index]));
            }
        } else if (this.betType == SECOND_COLUMN_THIRD_COLUMN_BET) {

            for (int index = 0; index < this.secondColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondColumnNumbers[index]));
            }

            for (int index = 0; index < this.thirdColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.thirdColumnNumbers[index]));
            }
        } else if (this.betType == SECOND_COLUMN_BET) {

            for (int index = 0; index < this.secondColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondColumnNumbers[index]));
            }
        } else if (this.betType == THIRD_COLUMN_BET) {

            for (int index = 0; index < this.thirdColumnNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.thirdColumnNumbers[index]));
            }
        } else if (this.betType == FIRST_DOZEN_BET) {

            for (int index = 0; index < this.firstDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.firstDozenNumbers[index]));
            }
        } else if (this.betType == FIRST_DOZEN_SECOND_DOZEN_BET) {

            for (int index = 0; index < this.firstDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.firstDozenNumbers[index]));
            }

            for (int index = 0; index < this.secondDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondDozenNumbers[index]));
            }
        } else if (this.betType == SECOND_DOZEN_BET) {

            for (int index = 0; index < this.secondDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondDozenNumbers[index]));
            }
        } else if (this.betType == SECOND_DOZEN_THIRD_DOZEN_BET) {

            for (int index = 0; index < this.secondDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.secondDozenNumbers[index]));
            }

            for (int index = 0; index < this.thirdDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.thirdDozenNumbers[index]));
            }
        } else if (this.betType == THIRD_DOZEN_BET) {

            for (int index = 0; index < this.thirdDozenNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.thirdDozenNumbers[index]));
            }
        } else if (this.betType == FIVE_BET) {

            // Adds 0, -1 (double zero), 1, 2 and 3 in that order, which is the only preset list
            // that includes double zero.
            for (int index = 0; index < this.fiveBetNumbers.length; index++) {

                this.numbers.addElement(new Integer(this.fiveBetNumbers[index]));
            }
        }
    }

    /**
     * Appends n unless it is already in the list, found by a linear scan, so a duplicate call does
     * nothing. Any int is accepted with no check against the bet type or the board range, and -1
     * records double zero.
     */
    public final void addNumber(int n) {

        int number = 0;
        boolean found = false;

        for (int i = 0; i < this.numbers.size(); i++) {

            number = ((Integer) this.numbers.elementAt(i)).intValue();

            if (number == n) {

                found = true;

                break;
            }
        }

        // New numbers go at the end, so the list keeps insertion order; toString prints a split
        // bet's numbers in this order.
        if (found == false) {

            this.numbers.addElement(new Integer(n));
        }
    }

    /**
     * Adds to the stake with plain int addition, so a negative argument lowers it and a sum past
     * Integer.MAX_VALUE wraps around.
     */
    public final void addAmount(int amount) {

        this.amount += amount;
    }

    /**
     * Builds a multi-line text of name, payout line, win probability and long description. For
     * example, a red bet with wheelType 0 gives "Red Bet\nPays 1:1\nWin Probability: 48.65%\n\n"
     * followed by the red description.
     */
    public final String describe() {

        if (this.betType == -1) {

            return "N/A";
        } else {

            String description = this.betNames[this.betType];

            // A payout entry of -1 means 1:2 and is printed as such, because printing the raw
            // value would give "-1:1".
            if (this.payouts[this.betType] == -1) {

                description += "\nPays 1:2";
            } else {

                description += "\nPays " + this.payouts[this.betType] + ":1";
            }

            // Only the value 0 picks the E.U. table; on that 37-pocket wheel a straight-up bet
            // wins 1 in 37, or 2.70%, while on the 38-pocket U.S. wheel it wins 1 in 38, or 2.63%.
            if (this.wheelType == 0) {

                description += "\nWin Probability: " + this.euWinProbabilities[this.betType] + "%";
            } else {

                description += "\nWin Probability: " + this.usWinProbabilities[this.betType] + "%";
            }

            description += "\n\n" + this.betDescriptions[this.betType];

            return description;
        }
    }

    /**
     * Gives a shorter label than describe, with no probability or long text. Only straight-up and
     * split bets name their numbers; every other type shows just its name and payout. For example,
     * a split bet holding 0 and then -1 gives "Split Bet 0,00\nPays 17:1".
     */
    public final String toString() {

        if (this.betType == -1) {

            return Integer.toString(this.betType);
        } else {

            String betName = this.betNames[this.betType];
            String description = "";
            int number1 = 0;
            int number2 = 0;

            switch (this.betType) {

                case STRAIGHT_UP_BET:

                    // firstElement needs at least one number in the list, so a straight-up bet
                    // must get its number through addNumber before it is printed, or Vector throws
                    // NoSuchElementException.
                    number1 = ((Integer) this.numbers.firstElement()).intValue();

                    if (number1 == -1) {

                        betName += " on " + "00";
                    } else {

                        betName += " on " + number1;
                    }

                    break;
                case SPLIT_BET:

                    // A split bet needs at least two numbers; the first two in insertion order are
                    // printed, and any further ones are ignored.
                    number1 = ((Integer) this.numbers.elementAt(0)).intValue();
                    number2 = ((Integer) this.numbers.elementAt(1)).intValue();

                    // Double zero is kept as -1, so it is written out as "00" rather than printed
                    // as a negative number.
                    if (number1 == -1) {

                        description += "00,";
                    } else {

                        description += number1 + ",";
                    }

                    if (number2 == -1) {

                        description += "00";
                    } else {

                        description += number2;
                    }

                    betName += " " + description;

                    break;
                default:

                    break;
            }

            if (this.payouts[this.betType] == -1) {

                betName += "\nPays 1:2";
            } else {

                betName += "\nPays " + this.payouts[this.betType] + ":1";
            }

            return betName;
        }
    }

    /**
     * Makes an independent bet with its own Vector. The constructor runs configure again, so
     * fixed-coverage types already hold their numbers and the loop adds nothing new, while inside
     * bets get theirs copied across; deduplication in addNumber keeps the two lists equal and in
     * the same order.
     */
    public final RouletteBet copy() {

        RouletteBet bet = new RouletteBet(this.amount, this.betType);
        // Set after construction because configure has just made originalType equal to betType,
        // which would lose a value that callers changed through the public field.
        bet.originalType = this.originalType;
        bet.wheelType = this.wheelType;

        for (int index = 0; index < this.numbers.size(); index++) {

            bet.addNumber(((Integer) (this.numbers.elementAt(index))).intValue());
        }

        return bet;
    }

    /**
     * Linear search of the covered numbers; pass -1 to test for double zero. A bet with no type,
     * or an inside bet with nothing added yet, covers nothing and returns false.
     */
    public final boolean containsNumber(int number) {

        for (int index = 0; index < this.numbers.size(); index++) {

            if (((Integer) (this.numbers.elementAt(index))).intValue() == number) {

                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new array in insertion order, so changing it has no effect on the bet; an empty
     * list gives an array of length zero.
     */
    public final int[] getNumbers() {

        int[] numbers = new int[this.numbers.size()];

        for (int index = 0; index < this.numbers.size(); index++) {

            numbers[index] = ((Integer) this.numbers.elementAt(index)).intValue();
        }

        return numbers;
    }

    /**
     * Returns the total paid on a win, including the stake, and needs a type from 0 to 21. For a
     * stake of 10, a straight-up bet returns 35 * 10 + 10 = 360.
     */
    public final int getPayout() {

        // For the 1:2 types half the stake is added using integer division, so a stake of 10
        // returns 15 but a stake of 5 returns 2 + 5 = 7.
        if (this.payouts[this.betType] == -1) {

            return this.amount / 2 + this.amount;
        } else {

            return this.payouts[this.betType] * this.amount + this.amount;
        }
    }
}
