/*
 * Drives the board through the same statics main_2 uses. newBoard therefore rebuilds main_2's
 * globals and initializes the board on a fresh BA, both before each test and in the middle of
 * tests that set up a second scene. The helpers deal cards to a seat, set a contract, play a full
 * trick from a leader, and turn B4A Lists into Java lists for assertEquals. A card is dealt to its
 * seat just before it is played, because a settled trick takes the played cards out of the hands.
 */
package bid.whist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The board's jobs (deal, bid, estimate, compare, contract, card choice, tricks, card order), then
 * the rules they rest on. Expected values are worked by hand from the rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private board brd;

    /** A board as main_2 makes it: process globals, the bid list initialized, then _initialize. */
    @Before
    public void newBoard() throws Exception {
        // A plain Activity rather than main_2, so no hand is dealt or played before the test
        // begins.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Rebuilding the globals gives a new board and bid list, so nothing carries over from an
        // earlier test or scene.
        main_2._process_globals();
        main_2._bid_list.Initialize();
        brd = main_2._brd;
        brd._initialize(new BA(activity, activity, "bid.whist.main_2"));
    }

    private void deal(int seat, String... cards) throws Exception {
        for (String card : cards) {
            brd._add_player_cards(seat, card);
        }
    }

    private void contract(String trump, String direction) throws Exception {
        brd._set_trump(trump);
        brd._set_direction(direction);
    }

    /** Deals each card to its seat and plays it, the leader first; answers the trick's winner. */
    private int trick(int leader, String... cards) throws Exception {
        // The i-th card goes to seat (leader + i) mod 4: with leader 3, the cards go to seats 3,
        // 0, 1 and 2.
        for (int i = 0; i < 4; i++) {
            deal((leader + i) % 4, cards[i]);
            brd._board_add_cards(cards[i], (leader + i) % 4);
        }
        return brd._return_winner();
    }

    private static java.util.List<Object> cards(List list) {
        // getObject exposes the backing java.util.List, so assertEquals compares element by
        // element with Arrays.asList.
        return list.getObject();
    }

    private static List list(String... items) {
        List l = new List();
        l.Initialize();
        for (String item : items) {
            l.Add(item);
        }
        return l;
    }

    @Test
    public void dealHoldsHandsAndKittyUntilANewDeal() throws Exception {
        // The hand keeps deal order, while the joker and the heart are filed in their own suit
        // lists.
        deal(0, "AS.png", "xx.png", "2H.png");
        brd._set_kitty_cards("KD.png");
        assertEquals(Arrays.asList("AS.png", "xx.png", "2H.png"), cards(brd._player_x_cards(0)));
        assertEquals(Arrays.asList("xx.png"), cards(brd._p[0]._get_jokers()));
        assertEquals(Arrays.asList("2H.png"), cards(brd._p[0]._get_hearts()));
        assertEquals(Arrays.asList("KD.png"), cards(brd._return_kitty_cards()));
        // Clearing one seat's cards keeps its 3 books. Only _reset_all_cards clears the books and
        // the kitty.
        brd._add_player_books(0, 3);
        brd._clear_player_cards_only(0);
        assertEquals(0, brd._player_x_cards(0).getSize());
        assertEquals(3, brd._return_books(0));
        brd._reset_all_cards();
        assertEquals(0, brd._return_books(0));
        assertEquals(0, brd._return_kitty_cards().getSize());
    }

    /** Each seat pools its cards with its partner's, across the table, and the kitty. */
    @Test
    public void auctionOpensAtFourAndOutbidsTheStandingBidByOne() throws Exception {
        // Trace: seat 0 opens at 4 and each later seat bids one more, giving 5, 6 and 7. Partners
        // 0 and 2 both name Spades Uptown, and partners 1 and 3 No Trump Downtown. Seat 3 holds
        // the contract at 7.
        deal(0, "xx.png", "AS.png", "KS.png", "QS.png");
        deal(1, "2C.png", "3C.png", "4C.png");
        deal(2, "JS.png", "2H.png");
        deal(3, "5C.png");
        brd._set_kitty_cards("3D.png");
        for (int seat = 0; seat <= 3; seat++) {
            brd._bid_hand(seat);
        }
        java.util.List<String> bids = Arrays.asList("4 - Spades - Uptown", "5 - No Trump - Downtown", "6 - Spades - Uptown",
                "7 - No Trump - Downtown");
        assertEquals(bids, cards(brd._bid_list));
        // The same bids reach main_2's list, which _play_hand reads for the winning bid.
        assertEquals(bids, cards(main_2._bid_list));
        assertEquals(3, brd._return_who_bid());
        assertEquals(7, brd._return_bid(3));
        assertEquals("No Trump", brd._return_bid_suit());
        assertEquals("Downtown", brd._return_direction());
    }

    /** Ten pooled hearts, the joker counted, outnumber two spades. */
    @Test
    public void auctionTakesTheLongestPooledSuitAsTrump() throws Exception {
        deal(0, "xx.png", "2H.png", "3H.png", "4H.png", "5H.png", "6H.png", "7H.png", "8H.png", "9H.png", "TH.png");
        deal(2, "AS.png");
        // With no bid standing, the bid opens at 4 whatever the hand holds.
        brd._bid_hand(0);
        assertEquals("4 - Hearts - Downtown", brd._bid_list.Get(0));
    }

    @Test
    public void suitedHandPassesAtSevenWhileNoTrumpRepeatsIt() throws Exception {
        // The standing 7 is added to the board's list only, so main_2's list starts empty. Seat
        // 0's pass is recorded on the board alone. Seat 1's 7 No Trump is added to main_2's list
        // and takes the contract.
        brd._bid_list.Add("7 - Hearts - Uptown");
        deal(0, "xx.png", "AS.png");
        brd._bid_hand(0);
        assertEquals("Pass", brd._bid_list.Get(1));
        assertEquals(0, main_2._bid_list.getSize());
        deal(1, "2C.png");
        brd._bid_hand(1);
        assertEquals(Arrays.asList("7 - No Trump - Downtown"), cards(main_2._bid_list));
        assertEquals(1, brd._return_who_bid());
    }

    @Test
    public void bidEstimateTakesTheBestSuitAndRaisesForALongTrump() throws Exception {
        deal(1, "zz.png", "xx.png", "AS.png", "KS.png", "QS.png", "JS.png", "TS.png", "9S.png");
        // The 8 of spades from the kitty joins six spades in hand to make the seven in the comment
        // below, so the kitty counts toward the estimate.
        for (String card : new String[]{"8S.png", "AH.png", "AD.png", "AC.png"}) {
            brd._set_kitty_cards(card);
        }
        // Whole hand 31 Uptown against 28 Downtown bids 5; seven spades add 1.
        brd._bid_handnew(1);
        assertEquals(6, brd._compbidnum[1]);
        assertEquals("Spades", brd._compbidtrump[1]);
        assertEquals("Uptown", brd._compbiddirection[1]);
        // _bid_handnew only fills the _compbid... arrays; nothing is added to the bid list.
        assertEquals(0, brd._bid_list.getSize());
    }

    @Test
    public void bidEstimateWithoutJokersStaysNoTrump() throws Exception {
        // Uptown scores 0; Downtown 4 for each two and 2 for each three, 22 in all, bids 4.
        deal(2, "2S.png", "2H.png", "2D.png", "2C.png", "3S.png", "3H.png", "3D.png");
        brd._bid_handnew(2);
        assertEquals(4, brd._compbidnum[2]);
        // With no jokers the estimate keeps No Trump, even though spades and hearts each hold two
        // cards.
        assertEquals("No Trump", brd._compbidtrump[2]);
        assertEquals("Downtown", brd._compbiddirection[2]);
    }

    @Test
    public void wholeHandAndSuitScores() throws Exception {
        assertEquals(16, brd._wholehandscore(list("zz.png", "AS.png", "KS.png", "5S.png", "7D.png", "2C.png", "3C.png", "4C.png"), "Uptown"));
        // Ranks 10, then a single heart 2, two spades 1 and void diamonds and clubs 3 each.
        assertEquals(19, brd._wholehandscore(list("xx.png", "AS.png", "2S.png", "3H.png"), "Downtown"));
        assertEquals(16, brd._wholehandscore(list("AS.png", "AH.png", "KD.png", "QC.png"), "Uptown"));
        assertEquals(11, brd._wholehandscore(list("AS.png", "2H.png", "3D.png", "KC.png"), "Downtown"));
        assertEquals(11, brd._get_suit_score(list("zz.png", "AS.png", "KS.png", "5S.png"), "Uptown"));
        assertEquals(12, brd._get_suit_score(list("zz.png", "AS.png", "2S.png", "3S.png", "KS.png"), "Downtown"));
    }

    @Test
    public void highestBidOfTwoAndOfThree() throws Exception {
        // At equal numbers Downtown beats Uptown, whichever suits are named. The result is the
        // position, 1, 2 or 3, of the winning bid.
        assertEquals(1, brd._get_highest_bid(5, "Hearts", "Downtown", 5, "Spades", "Uptown"));
        assertEquals(2, brd._get_highest_bid(5, "Hearts", "Uptown", 5, "Spades", "Downtown"));
        // All three bids are Uptown; the 5 No Trump beats the 5 Hearts, and both beat the 4.
        assertEquals(3, brd._get_highest_bid3(4, "Spades", "Uptown", 5, "Hearts", "Uptown", 5, "No Trump", "Uptown"));
    }

    @Test
    public void bidOrderWithHiLowSameAndWithMinusOneAndZero() throws Exception {
        // -1 and 0 rank below every real bid. 0 beats -1, a tie at 0 keeps the first bid, and a
        // tie at -1 goes to the second.
        assertEquals(2, brd._get_highest_bid(-1, "Hearts", "Uptown", 0, "Spades", "Uptown"));
        assertEquals(1, brd._get_highest_bid(0, "Hearts", "Uptown", 0, "Spades", "Uptown"));
        assertEquals(2, brd._get_highest_bid(-1, "Hearts", "Uptown", -1, "Spades", "Uptown"));
        assertEquals(2, brd._get_highest_bid(0, "Hearts", "Uptown", 3, "Spades", "Uptown"));
        assertEquals(1, brd._get_highest_bid(3, "Hearts", "Uptown", -1, "Spades", "Uptown"));
        assertEquals(3, brd._get_highest_bid3(0, "Hearts", "Uptown", 0, "Spades", "Uptown", 4, "Clubs", "Uptown"));
        // Three 5s: the first Downtown beats the Uptown before it and the Downtown after it.
        assertEquals(2, brd._get_highest_bid3(5, "Hearts", "Uptown", 5, "Spades", "Downtown", 5, "Clubs", "Downtown"));
        brd._hilowsame = true;
        // Direction no longer counts: the first bid keeps a tie, and only No Trump beats it.
        assertEquals(1, brd._get_highest_bid(5, "Hearts", "Uptown", 5, "Spades", "Downtown"));
        assertEquals(2, brd._get_highest_bid(5, "Spades", "Uptown", 5, "No Trump", "Uptown"));
        assertEquals(1, brd._get_highest_bid3(5, "Hearts", "Uptown", 5, "Spades", "Downtown", 5, "Clubs", "Downtown"));
    }

    @Test
    public void contractSetFromASeatsBid() throws Exception {
        // The suit and direction are stored for seat 2. Once _set_who_bid names that seat, the
        // contract reads them back.
        brd._add_player_bid(2, "Hearts", "Downtown");
        brd._set_who_bid(2);
        brd._set_bid(6);
        assertEquals("Hearts", brd._return_bid_suit());
        assertEquals("Downtown", brd._return_direction());
        assertEquals(2, brd._return_who_bid());
        assertEquals(6, brd._get_bid());
        contract("Clubs", "Uptown");
        // _trump holds the suit's letter, here C, while _return_bid_suit gives the full name.
        assertEquals("C", brd._trump);
        assertEquals("Clubs", brd._return_bid_suit());
        assertEquals("Uptown", brd._return_direction());
        // An empty trump reads back as "No Trump".
        brd._set_trump("");
        assertEquals("No Trump", brd._trump);
    }

    @Test
    public void computerLeadsItsHighestTrumpFirst() throws Exception {
        contract("Spades", "Uptown");
        deal(0, "2S.png", "KS.png", "AH.png", "xx.png");
        // Uptown the joker is led ahead of the king and the two of spades.
        assertEquals("xx.png", brd._trump_get_playing_card_2(0));
    }

    /** Seat 3's partner is seat 1: it takes a trick from opponent 0 and lets partner 1 keep one. */
    @Test
    public void computerPlaysWithThePartnerAcrossTheTable() throws Exception {
        // Seat 3 plays last. Opponent 0 led the 9 of hearts, so seat 3 takes the trick with the
        // ace.
        contract("No Trump", "Uptown");
        deal(3, "AH.png", "4H.png");
        for (int seat = 0; seat <= 2; seat++) {
            String card = new String[]{"9H.png", "3H.png", "2H.png"}[seat];
            deal(seat, card);
            brd._board_add_cards(card, seat);
        }
        assertEquals("AH.png", brd._trump_get_playing_card_2(3));

        newBoard();
        contract("No Trump", "Uptown");
        deal(3, "AH.png", "4H.png");
        // This time partner 1's king leads and opponent 2 plays low, so seat 3 plays its low 4 of
        // hearts.
        deal(1, "KH.png");
        brd._board_add_cards("KH.png", 1);
        deal(2, "3H.png");
        brd._board_add_cards("3H.png", 2);
        assertEquals("4H.png", brd._trump_get_playing_card_2(3));

        // Bidding side, both opponents out of trumps: lead the suit that partner 1 has cut.
        newBoard();
        contract("Spades", "Uptown");
        brd._set_who_bid(1);
        deal(3, "2S.png", "5H.png", "AC.png");
        brd._all_cards_played.Add("KD.png");
        // The out-of-trumps flags and the cut list are set directly rather than by playing tricks.
        brd._player_notrumps[0] = true;
        brd._player_notrumps[2] = true;
        brd._player_cut[1].Add("Hearts");
        assertEquals("5H.png", brd._trump_get_playing_card_2(3));
    }

    /** Only a trump lead that cannot be followed shows a seat to be out of trumps. */
    @Test
    public void outOfTrumpsWhenATrumpLeadCannotBeFollowed() throws Exception {
        contract("Spades", "Uptown");
        deal(0, "5H.png");
        brd._board_add_cards("5H.png", 0);
        deal(1, "2S.png", "3C.png");
        brd._trump_get_playing_card_2(1);
        assertFalse("a heart lead shows a void in hearts", brd._player_notrumps[1]);

        newBoard();
        contract("Spades", "Uptown");
        deal(0, "6S.png");
        // A spade lead that seat 1 cannot follow marks it out of trumps.
        brd._board_add_cards("6S.png", 0);
        deal(1, "4H.png", "3C.png");
        brd._trump_get_playing_card_2(1);
        assertTrue(brd._player_notrumps[1]);
    }

    @Test
    public void followSuitAndWholeSuit() throws Exception {
        contract("Spades", "Uptown");
        // Uptown, four hearts headed by A, K and Q make a suit to follow. Downtown the same hand
        // gives none, and the suit to follow is empty.
        deal(0, "AH.png", "KH.png", "QH.png", "5H.png", "2C.png");
        brd._find_follow_suit(0);
        assertTrue(brd._follow_suit);
        assertEquals("H", brd._suit_to_follow);
        brd._set_direction("Downtown");
        brd._find_follow_suit(0);
        assertFalse(brd._follow_suit);
        assertEquals("", brd._suit_to_follow);
        brd._set_direction("Uptown");
        deal(2, "AH.png", "KH.png", "QC.png", "5C.png", "6C.png");
        brd._find_follow_suit(2);
        assertFalse("A and K of hearts and Q of clubs are no suit of three", brd._follow_suit);

        brd._set_direction("Uptown");
        // King and ace of spades alone give "Nothing". With the queen added, the king is offered
        // and follow-suit is set.
        deal(1, "KS.png", "AS.png", "4H.png");
        assertEquals("Nothing", brd._play_whole_suit(1));
        deal(1, "QS.png");
        assertEquals("KS.png", brd._play_whole_suit(1));
        assertTrue(brd._follow_suit);
    }

    @Test
    public void cardWinsOnceEveryHigherCardOfItsSuitIsPlayed() throws Exception {
        brd._set_direction("Uptown");
        // Uptown the queen of spades needs the ace and the king played. Downtown the 4 of diamonds
        // needs the ace, 2 and 3 played, so the ace counts as low there.
        brd._spades.Add("AS.png");
        assertFalse(brd._card_can_win_based_on_cards_played("QS.png"));
        brd._spades.Add("KS.png");
        assertTrue(brd._card_can_win_based_on_cards_played("QS.png"));
        brd._set_direction("Downtown");
        brd._diamonds.Add("AD.png");
        brd._diamonds.Add("2D.png");
        assertFalse(brd._card_can_win_based_on_cards_played("4D.png"));
        brd._diamonds.Add("3D.png");
        assertTrue(brd._card_can_win_based_on_cards_played("4D.png"));
        // The joker gives false here even with no joker played.
        assertFalse(brd._card_can_win_based_on_cards_played("xx.png"));
    }

    @Test
    public void sortOrdersHighFirstOrLowFirst() throws Exception {
        contract("Hearts", "Uptown");
        // With "D" and Hearts Uptown the order is joker, A, K, 5, and "1w.png" last. With "A" and
        // No Trump Downtown the ace comes first as lowest, then 2, 5, T, K, with "1w.png2" and the
        // joker at the end.
        assertEquals(Arrays.asList("xx.png", "AH.png", "KH.png", "5H.png", "1w.png"),
                cards(brd._sort_list(list("5H.png", "xx.png", "KH.png", "AH.png", "1w.png"), "D")));
        contract("No Trump", "Downtown");
        assertEquals(Arrays.asList("AH.png", "2H.png", "5H.png", "TH.png", "KH.png", "1w.png2", "zz.png"),
                cards(brd._sort_list(list("KH.png", "5H.png", "zz.png", "2H.png", "TH.png", "AH.png", "1w.png2"), "A")));
    }

    @Test
    public void playedTrickGoesToItsWinnerAsABook() throws Exception {
        contract("Hearts", "Uptown");
        // Hearts are trump, so seat 1's 2 of hearts cuts the spade lead and wins. Its book and its
        // cut in Spades are recorded, and the table and its hand are emptied.
        assertEquals(1, trick(0, "KS.png", "2H.png", "AS.png", "3D.png"));
        assertEquals(1, brd._return_books(1));
        assertTrue(brd._get_win());
        assertEquals(0, brd._get_board_cards_size());
        assertEquals(0, brd._player_x_cards(1).getSize());
        // The four played cards stay in the all-cards list after the table is cleared.
        assertEquals(4, brd._get_all_cards().getSize());
        assertEquals(Arrays.asList("Spades"), cards(brd._player_cut[1]));
    }

    @Test
    public void whichCardTakesTheTrick() throws Exception {
        // Each call is a separate trick on the same board, led by seat 0, with every card dealt
        // just before it is played.
        contract("Hearts", "Uptown");
        assertEquals("higher trump on a side-suit lead", 2, trick(0, "KS.png", "2H.png", "9H.png", "AS.png"));
        assertEquals("big joker over little joker over trump", 3, trick(0, "5S.png", "AH.png", "xx.png", "zz.png"));
        assertEquals("off-suit ace is a blank", 2, trick(0, "5S.png", "AC.png", "9S.png", "2S.png"));
        assertEquals("trump led", 1, trick(0, "5H.png", "KH.png", "3C.png", "9H.png"));
        contract("Hearts", "Downtown");
        assertEquals("Downtown low card", 1, trick(0, "5S.png", "2S.png", "KS.png", "3S.png"));
        contract("No Trump", "Uptown");
        assertEquals("No Trump: joker and off-suit are blanks", 2, trick(0, "7D.png", "xx.png", "KD.png", "AS.png"));
        assertEquals("No Trump: the card after a led joker sets the suit", 2, trick(0, "xx.png", "5C.png", "9C.png", "KS.png"));
    }

    @Test
    public void cardOrderRanksTwoToAce() throws Exception {
        // _card_order maps rank letters to 2 through 14, with T as 10 and A as 14.
        brd._xcard_order();
        assertEquals(13, brd._card_order.getSize());
        assertEquals(2, brd._card_order.Get("2"));
        assertEquals(10, brd._card_order.Get("T"));
        assertEquals(14, brd._card_order.Get("A"));
    }
}
