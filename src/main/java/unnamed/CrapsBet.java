/*
 * Represents one craps wager. An integer type selects the bet's name, house edge, description and
 * payout text from parallel static tables, and also selects the branch in computeResult that
 * decides the bet. A bet is built with a type, a stake and, for Pass Odds and Don't Pass Odds, the
 * point. establishPoint then either records a Pass or Don't Pass point or turns an unpointed Come
 * or Don't Come bet into its numbered type. For each roll the caller passes both dice and a
 * come-out flag to resolve, which gets a Money outcome from computeResult, stores it in lastResult
 * and sets resolved when the roll decided the bet. Outcomes are net of the stake: -amount dollars
 * for a loss, the profit for a win, zero for no decision, and Integer.MIN_VALUE dollars for a
 * push.
 */
package unnamed;

//Data Structure representing 1 Craps bet
public final class CrapsBet {

  /**
   * Display names indexed by the bet type number held in type. This order fixes every type code
   * used below, for example 0 Pass, 4 Field, 5 Come, 7 to 12 Come with a point of 4, 5, 6, 8, 9 or
   * 10, 33 Buy 4, 39 Lay 4, 45 Place 4, 51 Place Lose 4, 57 Hard 4 and 66 Any Craps. Inserting or
   * moving an entry shifts every later code and would put it out of step with the numeric checks
   * in computeResult and with the other tables.
   */
  static final public String[] betNames = {"Pass","Pass Odds","Don\'t Pass","Don\'t Pass Odds","Field","Come","Don\'t Come","Come 4","Come 5","Come 6","Come 8","Come 9","Come 10","Come 4 Odds","Come 5 Odds","Come 6 Odds","Come 8 Odds","Come 9 Odds","Come 10 Odds","Don\'t Come 4","Don\'t Come 5","Don\'t Come 6","Don\'t Come 8","Don\'t Come 9","Don\'t Come 10","Don\'t Come 4 Odds","Don\'t Come 5 Odds","Don\'t Come 6 Odds","Don\'t Come 8 Odds","Don\'t Come 9 Odds","Don\'t Come 10 Odds","Big 6","Big 8","Buy 4","Buy 5","Buy 6","Buy 8","Buy 9","Buy 10","Lay 4","Lay 5","Lay 6","Lay 8","Lay 9","Lay 10","Place 4","Place 5","Place 6","Place 8","Place 9","Place 10","Place Lose 4","Place Lose 5","Place Lose 6","Place Lose 8","Place Lose 9","Place Lose 10","Hard 4","Hard 6","Hard 8","Hard 10","Craps 2","Craps 3","Craps 12","Seven","Yo Eleven","Any Craps"};
  /**
   * House edge text, looked up by the same type index. The odds types hold "None", and the Come
   * and Don't Come types that already carry a point hold empty strings.
   */
  static final public String[] houseEdges = {"1.41%","None","1.364%","None","5.56%","1.41%","1.364%","","","","","","","None","None","None","None","None","None","","","","","","","None","None","None","None","None","None","9.09%","9.09%","1.67%","2.00%","2.27%","2.27%","2.00%","1.67%","2.44%","3.23%","4.00%","4.00%","3.23%","2.44%","6.67%","4.00%","1.52%","1.52%","4.00%","6.67%","6.67%","4.00%","1.52%","1.52%","4.00%","6.67%","11.1%","9.09%","9.09%","11.1%","13.89%","11.1%","13.89%","16.67%","11.1%","11.1%"};
  /**
   * Per-type flags in betNames order: Pass, Pass Odds, Don't Pass and Don't Pass Odds (0 to 3) are
   * true and Field (4) is false. Whether a bet acts on a come-out roll is decided inside
   * computeResult from its comeOut argument, not by reading this table.
   */
  static final public boolean[] comeOutWorking = {true, true, true, true, false, true, true, false, false, false, false, false,
            false, true, true, true, true, true, true, false, false, false, false, false, false, true, true, true, true,
            true, true, false, false, true, true, false, false, true, true, false, false, false, false, false, false,
            false, false, true, true, false, false, false, false, true, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false};
  /**
   * A second per-type flag table in betNames order, in which Field (index 4) is true while it is
   * false in comeOutWorking. computeResult does not read this table either.
   */
  static final public boolean[] alwaysWorking = {false, false, false, false, true, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, true, true, false, false, false, false, false, false, false, false, true,
            true, false, false, true, true, false, false, true, true, true, true, false, false, true, true, true, true,
            true, true, true, true, true, true, true, true, true};
  /**
   * Help text per type in betNames order. Only the first bet of each numbered family (Come 4, Come
   * 4 Odds, Buy 4, Lay 4, Place 4 and so on) carries text; its siblings hold empty strings, so a
   * lookup for Come 5 returns an empty string.
   */
  static final public String[] betDescriptions = {
    //Pass
    "The most fundamental bet in craps. On the come out roll, this bet will win with 7 or 11 and lose with 2,3 or 12. Any other total will result in the point being set to that total.\n\nIf a point is set, then the point must be repeated for a pass line bet to win. The bet will lose if a 7 is rolled before the point.",
    //Pass Odds
    "If you have placed a \"pass line\" bet and point has been set then you have the opportunity to place a pass line odds bet.\n\nThis is an additional bet that the point will be rolled before a 7. The bet amount can be up to 2 times the original pass line bet. The payout differs depending on the point, they are as follows:\n\n4 & 10 pays 2:1\n5 & 9 pays 3:2\n6 & 8 pays 6:5\n\nAs these bets have no house edge they are excellent wagers to make. This bet is placed in the area below the pass line.",
    //Don't Pass
    "The opposite of a \"pass line\" bet. On the come out roll, this bet will lose with 7 or 11 and win with 2 or 3. If a 12 is rolled then the bet is returned and any other total results in the point being set.\n\nIf a point is set, then a 7 must be rolled before the point is repeated for the bet to win. The bet will lose if the point is rolled before a 7.\n\nDon't Pass bets are placed in the 'Don\'t Pass Bar' section of the table.",
    //Don't Pass Odds
    "The opposite of a \"pass line odds\" bet. If you have placed a Don\'t Pass bet you have the opportunity to place a don\'t pass odds bet if a point has been established.\n\nThis is an additional bet that a 7 will be rolled before the point is made. The bet amount can be up to 2 times the original don\'t pass bet. The payouts for this odds bet differ depending on the point that needs to be repeated, they are:\n\n4 & 10 pays 1:2\n5 & 9 pays 3:2\n6 & 8 pays 5:6\nAs these bets have no house edge they are excellent wagers to make. This bet is placed in the thin area below the don\'t pass bar.",
    //Field
    "This is a one time bet that the next roll will total 2, 3, 4, 9, 10, 11, or 12.\n\nA roll of 3, 4, 9, 10 or 11 will pay even money (1:1) whilst 2 and 12 will pay double (2:1).",
    //Come
    "A \"come\" bet is essentially a \"pass line\" bet that can be placed after a point has been made on the come out roll.\n\nThese win on the same terms as a \"pass line\" bet. If a 7 or 11 is rolled the come bet wins, if its 2, 3 or 12 it will lose. Any other total will result in a point being established for that come bet.\n\nWhen the point is established the come bet is moved from the central \"COME\" area to the bottom left corner on the large numbers above the \"COME\" area. This is done to keep track of the point for that particular bet.\n\nIf the new point is made on the next throw then the bet will win, if it is a 7 it will lose." ,
    //Don't Come
    "This bet is the same as a \"don\'t pass\" bet but can only be made after the come out roll.\n\nThe bet will lose with 7 or 11 and win with 2 or 3. If a 12 is rolled the bet is returned and any other total results in the point being set for that bet.\n\nWhen the point is established the chips are moved to the top right corner of the large point number. This is done to keep track of the point for that particular bet.\n\nIf a point is set, then a 7 must be rolled before the point is repeated for the bet to win. The bet will lose if the point is rolled before a 7.\n\nThe 'don\'t come' bet is placed in the area to the left of the large point numbers labeled \"Don't Come Bar\".",
    //Come 4
    "Bets on these positions are \"come\" bets that have had their point established.\n\nThese bets cannot be placed or removed as they are automatically moved to this position when a point is rolled for a \"come\" bet.",
    //Come 5
    "",
    //Come 6
    "",
    //Come 8
    "",
    //Come 9
    "",
    //Come 10
    "",
    //Come 4 Odds
    "These are exactly the same as pass line odds bets but are placed after a \"come\" bet has had its point established.\n\nThe bet is placed on the table next to the come bet on the large point number. The payout differs depending on the point, they are as follows:\n\n4 & 10 pays 2:1\n5 & 9 pays 3:2\n6 & 8 pays 6:5\n\nAs these bets have no house edge they are excellent wagers to make. As long as a \"come\" bet is on the table an odds bet can be placed or removed at any time.",
    //Come 5 Odds
    "",
    //Come 6 Odds
    "",
    //Come 8 Odds
    "",
    //Come 9 Odds
    "",
    //Come 10 Odds
    "",
    //Don't Come 4
    "Bets on these positions are \"don\'t come\" bets that have had their point established.\n\nThese bets cannot be placed or removed as they are automatically moved to this position when a point is rolled for a \"don\'t come\" bet.",
    //Don't Come 5
    "",
    //Don't Come 6
    "",
    //Don't Come 8
    "",
    //Don't Come 9
    "",
    //Don't Come 10
    "",
    //Don't Come 4 Odds
    "This is exactly the same as a \"don\'t pass odds\" bet but are placed after a \"don\'t come\" bet has had its point established.\n\nThe bet is placed next to the \"don\'t come\" bet on the large point number. The payouts for this odds bet differ depending on the point that needs to be repeated, they are:\n\n4 & 10 pays 1:2\n5 & 9 pays 3:2\n6 & 8 pays 5:6\nAs these bets have no house edge they are excellent wagers to make. As long as a \"don\'t come\" bet is on the table an odds bet can be placed or removed at any time.",
    //Don't Come 5 Odds
    "",
    //Don't Come 6 Odds
    "",
    //Don't Come 8 Odds
    "",
    //Don't Come 9 Odds
    "",
    //Don't Come 10 Odds
    "",
    //Big 6
    "This is a bet that 6 will be rolled before 7. A \"place\" bet on 6 is exactly the same bet except it has a payout of 7:6 and a house edge of only 1.52%!\n\nOnly a foolish or inexperienced player would ever bet on big 6.",
    //Big 8
    "This is a bet that 8 will be rolled before a 7.\n\nLike the \"Big 6\" bet, a \"place\" bet on 8 is exactly the same bet only with a better payout!\n\nOnly a foolish or inexperienced player would ever bet on big 8.",
    //Buy 4
    "Essentially the same as a place bet with a different payout. You can 'buy' any of the point numbers and should it be rolled before a 7 then you will win fair odds. When making buy bets you must pay a 5% commission (or vig) if it wins, some casinos will charge a commission even if the bet loses. The payouts are:\n\n4 & 10 pay 2:1 (House edge 1.67%)\n5 & 9 pay 3:2 (House edge 2.00%)\n6 & 8 pay 6:5 (House edge 2.27%)\n\nFor example, a buy bet of $20 on 4 will win $39 ($40 -5% commission).\n\nA \"buy\" bet on 4, 5, 9 & 10 will have a lower house edge than the \"place\" bet and so are recommended over them. However, a \"place\" bet on 4 & 10 will still have a better house edge so you should avoid buying these numbers.",
    //Buy 5
    "",
    //Buy 6
    "",
    //Buy 8
    "",
    //Buy 9
    "",
    //Buy 10
    "",
    //Lay 4
    "The lay bet is the opposite of a buy bet. You can place a lay bet on the point numbers 4, 5, 6, 8, 9, or 10 which will win if a seven is rolled before the point number.\n\nA 5% commission (or vig) must be paid if the bet wins. The payouts for lay bets are:\n\n4 & 10 pay 1:2 (House edge 2.44%)\n5 & 9 pay 2:3 (House edge 3.23%)\n6 & 8 pay 5:6 (House edge 4.00%)\n\nFor example, a lay bet of $100 on 10 will win $145 ($150 -5% commission).\n\nA \"lay\" bet on 4, 5, 9 & 10 will have a lower house edge than the \"place lose\" bet and so are recommended over them. However, a \"place lose\" bet on 4 & 10 will still have a better house edge so you should avoid placing a \"lay\" bet these numbers.",
    //Lay 5
    "",
    //Lay 6
    "",
    //Lay 8
    "",
    //Lay 9
    "",
    //Lay 10
    "",
    //Place 4
    "This is similar to an odds bet. You may wager a place bet on 4, 5, 6, 8, 9 or 10 and it will win if the number is rolled before a 7. The payout and house edge depend on the bet placed:\n\n4 & 10 pay 9:5 (House edge 6.67%)\n5 & 9 pay 7:5 (House edge 4.00%)\n6 & 8 pay 7:6 (House edge 1.52%)\n\nA place bet on 6 or 8 is the better place bet to make as it has the lowest house edge. Place bets are placed in the thin area below the point numbers on the table.",
    //Place 5
    "",
    //Place 6
    "",
    //Place 8
    "",
    //Place 9
    "",
    //Place 10
    "",
    //Place Lose 4
    "This is the exact opposite of a place bet. A place lose bet on 4, 5, 6, 8, 9 or 10 will win if a seven is rolled before the point number. The payout and house edge depend on the bet placed:\n\n4 & 10 pay 5:9 (House edge: 6.67%)\n5 & 9 pay 5:7 (House edge: 4.00%)\n6 & 8 pay 6:7 (House edge: 1.52%)\n\nPlace lose bets are placed in the thin area above the point numbers on the table.\n\nBets on 6 and 8 have the best house edge so are recommended over bets on 4, 5, 9 & 10. Note. these bets are only found in online casinos.",
    //Place Lose 5
    "",
    //Place Lose 6
    "",
    //Place Lose 8
    "",
    //Place Lose 9
    "",
    //Place Lose 10
    "",
    //Hard 4
    "This is a bet that a pair of two's will be thrown before a 7 or an 'easy' 4 is rolled.\n\nThe high house edge makes this a particularly poor bet.",
    //Hard 6
    "This is a bet that a pair of three's will be thrown before a 7 or an 'easy' 6 is rolled.\n\nThe high house edge makes this a particularly poor bet.",
    //Hard 8
    "This is a bet that a pair of nine's will be thrown before a 7 or an 'easy' 8 is rolled.\n\nThe high house edge makes this a particularly poor bet.",
    //Hard 10
    "This is a bet that a pair of five's will be thrown before a 7 or an 'easy' 10 is rolled.\n\nThe high house edge makes this a particularly poor bet.",
    //Craps 2
    "A bet that a pair of one's will be thrown on the next roll.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe high house edge makes this a bet to avoid.",
    //Craps 3
    "A bet that a total of 3 will be thrown on the next roll.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe high house edge makes this a bet to avoid.",
    //Craps 12
    "A bet that a total of 12 will be thrown on the next roll.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe high house edge makes this a bet to avoid.",
    //Seven
    "A bet that a total of 7 will be thrown on the next roll.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe house edge of over 16% makes this is a particularly bad bet and should be avoided!",
    //Yo Eleven
    "This is a bet that the total of the next throw will be 11.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe high house edge makes this a bet to avoid.",
    //Any Craps
    "A bet that a total of 2, 3 or 12 will be thrown on the next roll.\n\nProposition bets either win or lose on the next roll of the dice and they are some of the worse bets on the craps table. They can be placed or removed at any time and are placed in the area on the right hand side of the table.\n\nThe high house edge makes this a bet to avoid."};

  /**
   * Payout text per type, used by describePayout and describePayoutFor as their fallback. Entries
   * 1 and 3 give a range because the exact odds depend on the point. The ratios agree with what
   * computeResult pays; for example Place 4 (45) is 9:5, matching 100*amount*9/5 cents.
   */
  static final public String[] payoutRatios = {"1:1","2:1 - 6:5","1:1","5:6 - 1:2","1:1 (2:1 on 2 & 12)","1:1","1:1","1:1","1:1","1:1","1:1","1:1","1:1","2:1","3:2","6:5","6:5","3:2","2:1","1:1","1:1","1:1","1:1","1:1","1:1","1:2","2:3","5:6","5:6","2:3","1:2","1:1","1:1","2:1 (5% vig)","3:2 (5% vig)","6:5 (5% vig)","6:5 (5% vig)","3:2 (5% vig)","2:1 (5% vig)","1:2 (5% vig)","2:3 (5% vig)","5:6 (5% vig)","5:6 (5% vig)","2:3 (5% vig)","1:2 (5% vig)","9:5","7:5","7:6","7:6","7:5","9:5","5:9","5:7","6:7","6:7","5:7","5:9","7:1","9:1","9:1","7:1","30:1","15:1","30:1","4:1","15:1","7:1"};

	
	//member variables
	public int amount = 0;
	/**
	 * Index into the static tables and the selector for the payout branch in computeResult.
	 * establishPoint rewrites it from 5 or 6 to a numbered Come or Don't Come type, so it can
	 * change after construction.
	 */
	public int type = 0;
	/**
	 * -1 means no point yet. Pass Odds and Don't Pass Odds receive it in the constructor, and Pass
	 * and Don't Pass get it once through establishPoint. All other types leave it at -1 and encode
	 * their number in type instead.
	 */
	public int point = -1;
	/**
	 * Set by resolve: true once a roll produced any non-zero outcome, a push included, and false
	 * when the roll left the bet standing.
	 */
	public boolean resolved = false;
	/**
	 * Outcome of the latest resolve call. It is replaced on every roll, including rolls that
	 * decide nothing.
	 */
	public Money lastResult;
	/**
	 * paused, turnedOff and settled are only initialised in this class; computeResult gives the
	 * same outcome whatever they hold.
	 */
	public boolean paused = false;
	public boolean turnedOff = false;
  /**
   * Starts true and is cleared by establishPoint. resolve and computeResult each take a parameter
   * of the same name that shadows this field, so a roll's outcome follows the caller's argument,
   * not this value.
   */
  public boolean comeOut = true;
  public boolean settled = false;
  /**
   * Five percent of the stake, held in cents. It is computed once in the constructor from amount,
   * and Buy and Lay wins are paid less this sum.
   */
  public Money commission;
	

	//constructor
	public CrapsBet(int betType, int betAmount, int betPoint)
	{
		amount = betAmount;

    type = betType;
    // Only the odds bets take the point here. For every other type betPoint is ignored and point
    // stays -1.
    if ((type == 1) || (type == 3))
      point = betPoint;
    
    // amount*5 cents equals 5% of amount dollars: a $20 bet gives 100 cents, $1, and a $40 bet
    // gives 200 cents.
    commission = new Money(0,amount*5);
    
		resolved = false;
		paused = false;
		turnedOff = false;
    settled = false;
		// A zero outcome so lastResult is already set before the first resolve.
		lastResult = new Money(0,0);
    comeOut = true;
	}

  /**
   * Called when a point number is rolled for this bet. Come (5) becomes 7 to 12 and Don't Come (6)
   * becomes 19 to 24 in the 4, 5, 6, 8, 9, 10 order of betNames, so later rolls reach the
   * fixed-number branches of computeResult. For example, establishPoint(8) on a Come bet sets type
   * to 10.
   */
  public final void establishPoint(int point)
  {
    if (type == 5)
    {
      if (point == 4)
        type = 7;
      if (point == 5)
        type = 8;
      if (point == 6)
        type = 9;
      if (point == 8)
        type = 10;
      if (point == 9)
        type = 11;
      if (point == 10)
        type = 12;
      // comeOut is cleared even when the argument is not one of the six point numbers, and in that
      // case type stays 5.
      comeOut = false;
    }
    else if (type == 6)
    {
      if (point == 4)
        type = 19;
      if (point == 5)
        type = 20;
      if (point == 6)
        type = 21;
      if (point == 8)
        type = 22;
      if (point == 9)
        type = 23;
      if (point == 10)
        type = 24;
      // As for Come, a value outside the six numbers leaves type at 6 but still clears comeOut.
      comeOut = false;
    }
    else if ((type == 0) || (type == 2))
    {
      // A Pass or Don't Pass point is written only once. A repeat call while a point is stored is
      // ignored, so the first point keeps deciding the bet.
      if (this.point != -1)
        return;
  
      // The parameter shadows the field, so this.point is needed to store the value.
      this.point = point;
      comeOut = false;
    }
    // Types other than 0, 2, 5 and 6 leave here unchanged.
    return;
  }

  /**
   * Evaluates one roll for this bet and records the outcome. A result whose totalCents is 0 means
   * the roll did not decide the bet, so resolved stays false and the bet keeps standing. Any other
   * result, a push included, marks the bet resolved.
   */
  public final Money resolve(int dice1, int dice2, boolean comeOut)
	{
    lastResult = computeResult(dice1,dice2,comeOut);
    
    if (lastResult.totalCents == 0)
    {
      resolved = false;
    }
    else
    {
      // Integer.MIN_VALUE in dollars is the push marker computeResult returns for a stake handed
      // back, for example Don't Pass on a come-out 12. It is logged to standard output.
      if (lastResult.dollars == Integer.MIN_VALUE)
      {
        System.out.println(this.toString() + " is PUSH");
      }
      else if (lastResult.dollars != (-amount))
      {
      }
      
      resolved = true;
    }
		return lastResult;
	}

	/**
	 * Maps two dice and the come-out flag to this bet's outcome. A loss is -amount dollars, a win
	 * is the profit only, Money(0,0) means no decision and Money(Integer.MIN_VALUE,0) means push.
	 * Fractional payouts are built in cents as 100*amount*num/den with integer division, so odd
	 * stakes round down: Place Lose 4 on $1 gives 500/9, which is 55 cents.
	 */
	private final Money computeResult(int d1, int d2, boolean comeOut)
	{
		int total = d1+d2;
		// True when both dice match. Only the hard-way branches use it: 3+3 is a hard 6, while 2+4
		// is an easy 6.
		boolean hardway = (d1 == d2);
    Money result;
		// Field is a one-roll bet, decided on every roll whatever comeOut is. A 2 or 12 pays
		// double, so $5 on 12 returns +$10.
		if(type==4)//Field bets
		{
			if(total == 2 || total == 12) 
				return new Money(amount*2,0);
			else if(total == 3 || total == 4 || total == 9 || total==10 || total==11) 
				return new Money(amount,0);
			// The remaining totals, 5, 6, 7 and 8, lose the stake.
			return new Money(-amount,0);
		}
    else if ((type == 45) || (type == 51) || (type == 33) || (type == 39))//place, place lose, buy and lay 4
    {
      // Place, Buy, Place Lose and Lay on 4 ignore comeOut, so they are decided on a come-out roll
      // too. A 7 loses the Place and Buy bets and wins the Place Lose and Lay bets.
      if(total == 7)
      {
        if (type == 45)
          return new Money(-amount,0);
        else if (type == 51)
          return new Money(0,100*amount*5/9);
        else if (type == 33)
          return new Money(-amount,0);
        else if (type == 39)
        {
          // Lay pays 1:2 in cents, less the commission on the stake: $40 gives 2000 cents minus
          // 200, which is $18.
          result = new Money(0,100*amount/2);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 4)
         return new Money(0,0);
      else if (type == 45)
          return new Money(0,100*amount*9/5);
        else if (type == 51)
          return new Money(-amount,0);
        else if (type == 33)
        {
          // Buy pays 2:1 less commission: $20 gives $40 minus $1, which is $39.
          result = new Money(2*amount,0);
          result.subtract(commission);
          return result;
        }
        else if (type == 39)
          return new Money(-amount,0);
    }
    else if ((type == 50) || (type == 56) || (type == 38) || (type == 44))//place, place lose, buy and lay 10
    {
      // Same pattern as the 4 block, with 10 as the number and the same 9:5, 5:9, 2:1 and 1:2
      // ratios.
      if(total == 7)
      {
        if (type == 50)
          return new Money(-amount,0);
        else if (type == 56)
          return new Money(0,100*amount*5/9);
        else if (type == 38)
          return new Money(-amount,0);
        else if (type == 44)
        {
          // $100 laid against 10 gives 5000 cents minus 500, a $45 profit.
          result = new Money(0,100*amount/2);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 10)
         return new Money(0,0);
      else if (type == 50)
          return new Money(0,100*amount*9/5);
        else if (type == 56)
          return new Money(-amount,0);
        else if (type == 38)
        {
          result = new Money(2*amount,0);
          result.subtract(commission);
          return result;
        }
        else if (type == 44)
          return new Money(-amount,0);
    }
    else if ((type == 46) || (type == 52) || (type == 34) || (type == 40))//place, place lose, buy and lay 5
    {
      // 5 pays 7:5 placed and 3:2 bought; betting against it pays 5:7 as Place Lose and 2:3 as
      // Lay.
      if(total == 7)
      {
        if (type == 46)
          return new Money(-amount,0);
        else if (type == 52)
          return new Money(0,100*amount*5/7);
        else if (type == 34)
          return new Money(-amount,0);
        else if (type == 40)
        {
          // 2:3 in cents: $30 laid gives 200*30/3 = 2000 cents, minus 150, which is $18.50. Stakes
          // not divisible by 3 are truncated, so $10 gives 666 cents before commission.
          result = new Money(0,200*amount/3);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 5)
         return new Money(0,0);
      else if (type == 46)
          return new Money(0,100*amount*7/5);
        else if (type == 52)
          return new Money(-amount,0);
        else if (type == 34)
        {
          // 3:2 in cents: $10 bought gives 1500 cents, minus 50, which is $14.50.
          result = new Money(0,300*amount/2);
          result.subtract(commission);
          return result;
        }
        else if (type == 40)
          return new Money(-amount,0);
    }
    else if ((type == 49) || (type == 55) || (type == 37) || (type == 43))//place, place lose, buy and lay 9
    {
      // Same as the 5 block, with 9 as the number and the same ratios.
      if(total == 7)
      {
        if (type == 49)
          return new Money(-amount,0);
        else if (type == 55)
          return new Money(0,100*amount*5/7);
        else if (type == 37)
          return new Money(-amount,0);
        else if (type == 43)
        {
          result = new Money(0,200*amount/3);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 9)
         return new Money(0,0);
      else if (type == 49)
          return new Money(0,100*amount*7/5);
        else if (type == 55)
          return new Money(-amount,0);
        else if (type == 37)
        {
          result = new Money(0,300*amount/2);
          result.subtract(commission);
          return result;
        }
        else if (type == 43)
          return new Money(-amount,0);
    }
    else if ((type == 47) || (type == 53) || (type == 35) || (type == 41))//place, place lose, buy and lay 6
    {
      // 6 pays 7:6 placed and 6:5 bought; betting against it pays 6:7 as Place Lose and 5:6 as
      // Lay.
      if(total == 7)
      {
        if (type == 47)
          return new Money(-amount,0);
        else if (type == 53)
          return new Money(0,100*amount*6/7);
        else if (type == 35)
          return new Money(-amount,0);
        else if (type == 41)
        {
          // 5:6 in cents: $12 laid gives 1000 cents, minus 60, which is 940 cents.
          result = new Money(0,500*amount/6);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 6)
         return new Money(0,0);
      else if (type == 47)
          return new Money(0,100*amount*7/6);
        else if (type == 53)
          return new Money(-amount,0);
        else if (type == 35)
        {
          // 6:5 in cents: $10 bought gives 1200 cents, minus 50, which is $11.50.
          result = new Money(0,600*amount/5);
          result.subtract(commission);
          return result;
        }
        else if (type == 41)
          return new Money(-amount,0);
    }
    else if ((type == 48) || (type == 54) || (type == 36) || (type == 42))//place, place lose, buy and lay 8
    {
      // Same as the 6 block, with 8 as the number and the same ratios.
      if(total == 7)
      {
        if (type == 48)
          return new Money(-amount,0);
        else if (type == 54)
          return new Money(0,100*amount*6/7);
        else if (type == 36)
          return new Money(-amount,0);
        else if (type == 42)
        {
          result = new Money(0,500*amount/6);
          result.subtract(commission);
          return result;
        }
      }
      else if (total != 8)
         return new Money(0,0);
      else if (type == 48)
          return new Money(0,100*amount*7/6);
        else if (type == 54)
          return new Money(-amount,0);
        else if (type == 36)
        {
          result = new Money(0,600*amount/5);
          result.subtract(commission);
          return result;
        }
        else if (type == 42)
          return new Money(-amount,0);
    }
    // A plain if rather than else if, but every Place, Buy, Place Lose and Lay path above returns,
    // so only other types reach this chain. Come bets already moved to a number by establishPoint
    // win even money on that number, lose on 7 and stand on anything else, whatever comeOut is.
    if ((type >= 7) && (type <= 12))//Come bets with a point
		{
			if(total == 7)
				return new Money(-amount,0);
      else if ((total == 4 && type == 7) || (total == 5 && type == 8) || (total == 6 && type == 9) || (total == 8 && type == 10) || (total == 9 && type == 11) || (total == 10 && type == 12))
        return new Money(amount,0);
      return new Money(0,0);
		}
    else if ((type >= 19) && (type <= 24))//Don't come bets with a point
    {
      // The Don't side inverts this: 7 wins and the bet's own number loses.
      if(total == 7)
				return new Money(amount,0);
      else if ((total == 4 && type == 19) || (total == 5 && type == 20) || (total == 6 && type == 21) || (total == 8 && type == 22) || (total == 9 && type == 23) || (total == 10 && type == 24))
        return new Money(-amount,0);
      return new Money(0,0);
    }
    else if ((type == 25) || (type == 30))//Don't come 4/10 odds
    {
      // Odds types take their number from type, not from the point field. With comeOut true any
      // deciding total returns the push marker, so the odds are handed back rather than won or
      // lost on a come-out roll.
      if(total == 7)
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(0,100*amount/2);
      }
      else if ((total == 4 && type == 25) || (total == 10 && type == 30))
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      return new Money(0,0);
    }
    else if ((type == 13) || (type == 18))//Come 4/10 odds
		{
      // Come odds on 4 or 10 pay 2:1 in whole dollars, so $10 wins $20.
      if(total == 7)
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      else if ((total == 4 && type == 13) || (total == 10 && type == 18))
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(amount*2,0);
      }
      return new Money(0,0);
		}
    else if ((type == 14) || (type == 17))//Come 5/9 odds
		{
      if(total == 7)
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      else if ((total == 5 && type == 14) || (total == 9 && type == 17))
      {
        // 3:2 in cents: $10 on Come 5 Odds wins 1500 cents.
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(0,100*amount*3/2);
      }
      return new Money(0,0);
		}
    else if ((type == 26) || (type == 29))//Don't come 5/9 odds
		{
      if(total == 7)
      {
        // 2:3 in cents: $9 wins 600 cents on a 7.
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(0,100*amount*2/3);
      }
      else if ((total == 5 && type == 26) || (total == 9 && type == 29))
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      return new Money(0,0);
		}
    else if ((type == 15) || (type == 16))//Come 6/8 odds
		{
      if(total == 7)
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      else if ((total == 6 && type == 15) || (total == 8 && type == 16))
      {
        // 6:5 in cents: $5 wins 600 cents, which is $6.
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(0,100*amount*6/5);
      }
      return new Money(0,0);
		}
    else if ((type == 27) || (type == 28))//Don't come 6/8 odds
		{
      if(total == 7)
      {
        // 5:6 in cents: $6 wins 500 cents on a 7.
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(0,100*amount*5/6);
      }
      else if ((total == 6 && type == 27) || (total == 8 && type == 28))
      {
        if (comeOut)
          return new Money(Integer.MIN_VALUE,0);
        else
          return new Money(-amount,0);
      }
      return new Money(0,0);
		}
    else if ((type == 57) || (type == 60))//Hard 4/10
		{
      // Hard 4 and Hard 10 lose to a 7 or to the easy way of their number, and pay 7 times the
      // stake when thrown as a pair. On $1, 2+2 returns +$7 and 1+3 returns -$1.
      if(total == 7)
				return new Money(-amount,0);
      else if ((total == 4 && type == 57) || (total == 10 && type == 60))
      {
        if(hardway)
        { return new Money(amount*7,0); }
        return new Money(-amount,0);
      }
      return new Money(0,0);
		}
    else if ((type == 58) || (type == 59))//Hard 6/8
		{
      // Hard 6 and Hard 8 follow the same rule but pay 9 times the stake on the pair, for example
      // 4+4 for Hard 8.
      if(total == 7)
				return new Money(-amount,0);
      else if ((total == 6 && type == 58) || (total == 8 && type == 59))
      {
        if(hardway)
        { return new Money(amount*9,0); }
        return new Money(-amount,0);
      }
      return new Money(0,0);
		}
    else if ((type == 61) || (type == 62) || (type == 63) || (type == 66) || (type == 64) || (type == 65))//Proposition bets
		{
      // One-roll propositions: 2 and 12 pay 30 times the stake, 3 and 11 pay 15 times, 7 pays 4
      // times, and any of 2, 3 or 12 pays 7 times for Any Craps (66).
      if((type == 61)&&(total == 2))
        return new Money(amount*30,0);
      else if((type == 62)&&(total == 3))
        return new Money(amount*15,0);
      else if((type == 63)&&(total == 12))
        return new Money(amount*30,0);
      else if((type == 66)&&(total == 2 || total==3 || total==12))
        return new Money(amount*7,0);
      else if((type == 64)&&(total == 7))
        return new Money(amount*4,0);
      else if((type == 65)&&(total == 11))
        return new Money(amount*15,0);
      // Reached by any proposition whose total did not match, so these bets never stand past one
      // roll.
      return new Money(-amount,0);
		}
		else if (comeOut && type != 31 && type != 32)//Big 6/8 work on the come-out too
    {
			// On a come-out Pass wins even money on 7 or 11 and loses on 2, 3 or 12, while 4, 5,
			// 6, 8, 9 and 10 fall through to no decision and leave the point for the caller to
			// set. The branch condition keeps Big 6 and Big 8 out, so they go to the point-phase
			// branch and can be decided on a come-out. Pass Odds, Don't Pass Odds, Come and Don't
			// Come get no decision in this branch.
			if(type == 0) //Pass
			{
				if(total == 7 || total == 11)
          return new Money(amount,0);
				else if(total == 2 || total == 3 || total == 12)
          return new Money(-amount,0);
			}
      else if (type == 2) //Don't Pass
      {
        // On a come-out Don't Pass loses on 7 or 11 and wins on 2 or 3, and 12 is a push rather
        // than a win.
        if(total == 7 || total == 11)
          return new Money(-amount,0);
				else if(total == 2 || total == 3)
          return new Money(amount,0);
          else if(total == 12)
            return new Money(Integer.MIN_VALUE,0);
			}
		}
    else
    {
			// In the point phase only a 7 or the stored point decides Pass. While point is still
			// -1 no total can match it, so only a 7 settles the bet.
			if(type == 0) //Pass
			{
				if(total == 7)
          return new Money(-amount,0);
				else if(total == this.point)
          return new Money(amount,0);
			}
      else if (type == 2) //Don't Pass
      {
        if(total == 7)
          return new Money(amount,0);
        else if(total == this.point)
          return new Money(-amount,0);
      }
      else if (type == 1)//Pass Odds
      {
        // Pass Odds pays true odds on the point set at construction: point 6 on $5 gives 600
        // cents, point 5 on $10 gives 1500 cents, and 4 or 10 pay 2:1 in dollars.
        if(total == 7)
          return new Money(-amount,0);
				else if(total == this.point)
        {
          if ((point == 6) || (point == 8))
            return new Money(0,100*amount*6/5);
          else if ((point == 5) || (point == 9))
            return new Money(0,100*amount*3/2);
          else//4,10
            return new Money(amount*2,0);
        }
      }
      else if (type == 3)//Don't Pass Odds
      {
        // Don't Pass Odds wins on 7 at the inverse ratio: point 4 on $20 gives 1000 cents, point 6
        // on $6 gives 500 and point 9 on $9 gives 600. Any point outside 5, 6, 8 and 9 takes the
        // 1:2 branch.
        if(total == 7)
        {
          if ((point == 6) || (point == 8))
            return new Money(0,100*amount*5/6);
          else if ((point == 5) || (point == 9))
            return new Money(0,100*amount*2/3);
          else
            return new Money(0,100*amount/2);
        }
        else if(total == this.point)
          return new Money(-amount,0);
      }
      else if ((type == 31) || (type == 32))//Big 6/8
      {
        // Big 6 and Big 8 win even money on their own number and lose on 7 in either phase.
        if(total == 7)
          return new Money(-amount,0);
        else if ((total == 6 && type == 31) || (total == 8 && type == 32))
          return new Money(amount,0);
        return new Money(0,0);
      }
      else if (type == 5) //Come Bet
			{
				// An unpointed Come bet is decided like Pass on a come-out. A point total returns
				// no decision here, and establishPoint must then be called to move the bet to its
				// number.
				if(total == 7 || total == 11)
          return new Money(amount,0);
				else if(total == 2 || total == 3 || total == 12)
          return new Money(-amount,0);
        return new Money(0,0);
			}
      else if (type == 6) //Don't Come Bet
      {
        // Don't Come wins on 2 or 3, and 12 is a push, as with Don't Pass.
        if(total == 7 || total == 11)
          return new Money(-amount,0);
				else if(total == 2 || total == 3)
          return new Money(amount,0);
        else if(total == 12)
          return new Money(Integer.MIN_VALUE,0);
        return new Money(0,0);
			}
		}
		// Any type and total not matched above, such as Pass on a come-out 6, ends here with no
		// decision.
		return new Money(0,0);
	}
	
	/**
	 * Amount 10 with type 4 gives "$10 on Field". type must be a valid betNames index, or the
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	public final String toString()
	{
		return "$" + amount + " on " + betNames[type];
	}
	
  /**
   * The point argument, not the field, picks the exact odds text for types 1 and 3, so callers
   * pass the current point; point 9 on Pass Odds gives "Pays 3:2 for point 9". Any other type, or
   * a point outside 4, 5, 6, 8, 9 and 10, falls back to the payoutRatios entry.
   */
  public final String describePayout(int point)
  {
    if (type == 1)//Pass Odds)
    {
      if ((point == 4) || (point == 10))
        return "Pays 2:1 for point " + point;
      else if ((point == 6) || (point == 8))
            return "Pays 6:5 for point " + point;
      else if ((point == 5) || (point == 9))
            return "Pays 3:2 for point " + point;
    }
    else if (type == 3)//Don't Pass Odds
    {
      if ((point == 4) || (point == 10))
        return "Pays 1:2 for point " + point;
      else if ((point == 6) || (point == 8))
            return "Pays 5:6 for point " + point;
      else if ((point == 5) || (point == 9))
            return "Pays 2:3 for point " + point;
    }
    
    return "Pays " + payoutRatios[type];
  }

  /**
   * Static form of describePayout that also takes the type, so it works without an instance. The
   * same point checks and the same payoutRatios fallback apply.
   */
  public static String describePayoutFor(int type, int point)
  {
    if (type == 1)//Pass Odds)
    {
      if ((point == 4) || (point == 10))
        return "Pays 2:1 for point " + point;
      else if ((point == 6) || (point == 8))
            return "Pays 6:5 for point " + point;
      else if ((point == 5) || (point == 9))
            return "Pays 3:2 for point " + point;
    }
    else if (type == 3)//Don't Pass Odds
    {
      if ((point == 4) || (point == 10))
        return "Pays 1:2 for point " + point;
      else if ((point == 6) || (point == 8))
            return "Pays 5:6 for point " + point;
      else if ((point == 5) || (point == 9))
            return "Pays 2:3 for point " + point;
    }
    
    return "Pays " + payoutRatios[type];
  }
}
