/*
 * Holds the shared state of a four-seat whist deal played with two jokers and a kitty, and
 * computes the computer seats' bids, card choices and trick winners. Cards are strings whose first
 * character is the rank and whose second is the suit letter, with "xx.png" and "zz.png" as the
 * jokers; cards on the board also carry the seat digit. Play goes through _board_add_cards, which
 * records each card, blanks cards that cannot win and, on the fourth card, scores the trick
 * through _get_winner and _sort_list. The choosers _bid_hand, _bid_handnew and
 * _trump_get_playing_card_2 read the four player objects, the kitty and the per-suit history kept
 * here. That history must be cleared with _reset_all_cards between deals, or its counts carry
 * over.
 */
package bid.whist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The runtime builds this class through _initialize. innerInitialize raises class_globals, which
 * runs _class_globals to allocate every list and array, and _initialize then calls Initialize on
 * them. No other method may run before _initialize.
 */
public class board extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static cache from sub name to Method. The first instance's innerInitialize fills it and
     * every later instance reuses it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Cards of the current trick in play order. Each entry is a six-character card name followed
     * by the seat digit, e.g. "KH.png1"; a card that cannot win is stored as "1w.png" plus the
     * seat digit. _board_add_cards empties it after the fourth entry.
     */
    public List _board_cards = null;
    /**
     * Set true when a fourth card completes a trick; _clear_winner sets it back to false.
     */
    public boolean _win = false;
    /**
     * Bare names of every card played since the last reset, without seat digits. When it is empty
     * and the board is empty, _trump_get_playing_card_2 treats the lead as the opening lead of the
     * deal.
     */
    public List _all_cards_played = null;
    /**
     * _spades, _hearts, _diamonds and _clubs collect the played cards of each suit for the whole
     * deal. _card_can_win_based_on_cards_played counts the higher ranks in them, and the
     * trump-lead check counts the trumps in them.
     */
    public List _spades = null;
    public List _hearts = null;
    public List _diamonds = null;
    public List _clubs = null;
    /**
     * A list of the joker card names played, not a number. Its size is added when checking whether
     * all trumps are accounted for.
     */
    public List _jokers_cnt = null;
    /**
     * Seat that led the current trick. It is set only when the board is empty.
     */
    public int _first_player = 0;
    /**
     * The card that fixes the led suit; _board_add_cards and _get_winner read its second character
     * as the lead suit. When a joker leads in a trump game, it is rewritten to the joker's rank
     * letter plus the bid suit's first letter.
     */
    public String _first_card = "";
    /**
     * Seat that took the last trick. After _clear_winner it is 99, which means none yet.
     */
    public int _winner = 0;
    /**
     * The four seats, indexed 0 to 3. Seats 0 and 2 are partners, and so are seats 1 and 3.
     */
    public player[] _p = null;
    /**
     * Upper-case letter of the led suit for the current trick. It is "N" while a joker leads a
     * no-trump trick and has not yet been followed.
     */
    public String _suit = "";
    /**
     * Trump as given by the bid: either a full suit name or a form whose first character is the
     * suit letter. Several methods read its first character, so it must not be empty when they
     * run.
     */
    public String _bid_suit = "";
    public int _bid = 0;
    /**
     * "No Trump" in a no-trump game. Otherwise it holds whatever _set_trump or a bid path stored,
     * a single letter or a full name. Only its first character is used as the trump letter, so
     * both forms behave alike.
     */
    public String _trump = "";
    /**
     * "Uptown" when high cards win and "Downtown" when low cards win. The ace ranks first in both,
     * as _sort_list and _card_can_win_based_on_cards_played show.
     */
    public String _direction = "";
    /**
     * Seat that holds the contract, or 99 after _reset_all_cards. In the card chooser, any value
     * other than 0 or 2 makes seats 1 and 3 the bidding team.
     */
    public int _who_bid = 0;
    /**
     * Kitty cards. The bid evaluators count them as if they were part of the bidder's hand.
     */
    public List _kitty_cards = null;
    /**
     * Bid history as strings such as "5 - Hearts - Uptown" or "Pass". _bid_hand reads the number
     * from the first character of the latest entry that is not "Pass".
     */
    public List _bid_list = null;
    /**
     * For each seat, the names of the suits that seat has trumped. The card chooser leads suits
     * the partner has cut, and drops from its lead choices any suit cut by an opponent marked as
     * out of trumps.
     */
    public List[] _player_cut = null;
    /**
     * For each seat, true once that seat is known to hold no trumps. _board_add_cards sets it, and
     * so does the card chooser when the seat cannot follow a trump lead.
     */
    public boolean[] _player_notrumps = null;
    /**
     * Chooses the tie rule used by _get_highest_bid and _get_highest_bid3. When true, direction
     * never decides between equal bids.
     */
    public boolean _hilowsame = false;
    /**
     * _compbidnum, _compbidtrump and _compbiddirection hold, for each seat, the bid number, trump
     * and direction computed by _bid_handnew. A number of 0 means that seat's evaluation reached
     * no bid.
     */
    public int[] _compbidnum = null;
    public String[] _compbidtrump = null;
    public String[] _compbiddirection = null;
    /**
     * Together with _suit_to_follow, marks a suit in which the seat holds the three top cards for
     * the direction. _find_follow_suit sets both fields; _play_whole_suit sets only this flag.
     */
    public boolean _follow_suit = false;
    public String _suit_to_follow = "";
    /**
     * Maps each rank letter to a numeric value; _xcard_order fills it.
     */
    public Map _card_order = null;
    public main_2 _main = null;
    public codconstants _codconstants = null;
    public codjson _codjson = null;
    public listhelper _listhelper = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Creates the BA runtime object on first use and shares the reflective sub table through the
     * static htSubs, so only the first instance scans the class. In shell mode it invokes
     * _class_globals reflectively and returns. Otherwise it raises the class_globals event, which
     * resets all field values.
     */
    private void innerInitialize(BA parentBa) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBa, this, htSubs, "bid.whist.board");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", board.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Credits one book to the seat through its player object. _board_add_cards does this itself
     * when a trick completes.
     */
    public String _add_books(int player) throws Exception {
        _p[player]._add_books(1);
        return "";
    }

    /**
     * Stores the trump under both _trump and _bid_suit and sets the direction. Only these values
     * are stored here; the bid number and the bidder are kept by _set_bid and _set_who_bid.
     */
    public String _add_player_bid(int player, String bidTrump, String bidDirection) throws Exception {
        _trump = bidTrump;
        _bid_suit = bidTrump;
        _direction = bidDirection;
        return "";
    }

    /**
     * Credits any number of books at once, where _add_books adds only one.
     */
    public String _add_player_books(int player, int books) throws Exception {
        _p[player]._add_books(books);
        return "";
    }

    public String _add_player_cards(int player, String card) throws Exception {
        _p[player]._add_cards(card);
        return "";
    }

    /**
     * Makes a computer bid by pooling the seat's hand, its partner's hand and the kitty, choosing
     * a trump and direction, and normally bidding one more than the standing bid. The result goes
     * to the seat's player object, this board's _bid_list and bid fields, and the static bid list
     * and bid value of main_2. When the pool holds no joker, the bid is always No Trump.
     */
    public String _bid_hand(int player) throws Exception {
        List suitCounts = new List();
        List chosenCards = new List();
        chosenCards.Initialize();
        List spades = new List();
        List hearts = new List();
        List diamonds = new List();
        List clubs = new List();
        List jokers = new List();
        suitCounts.Initialize();
        spades.Initialize();
        hearts.Initialize();
        diamonds.Initialize();
        clubs.Initialize();
        jokers.Initialize();
        spades.AddAll(_p[player]._get_spades());
        hearts.AddAll(_p[player]._get_hearts());
        diamonds.AddAll(_p[player]._get_diamonds());
        clubs.AddAll(_p[player]._get_clubs());
        jokers.AddAll(_p[player]._get_jokers());
        int partner;
        // Player 0 pairs with 2 and player 1 with 3.
        if (player == 0) {
            partner = 2;
        } else if (player == 1) {
            partner = 3;
        } else {
            partner = (player + 2) % 4;
        }
        spades.AddAll(_p[partner]._get_spades());
        hearts.AddAll(_p[partner]._get_hearts());
        diamonds.AddAll(_p[partner]._get_diamonds());
        clubs.AddAll(_p[partner]._get_clubs());
        jokers.AddAll(_p[partner]._get_jokers());
        // Sorts the kitty cards into the suit lists by their second character. Jokers are
        // recognized by 'x' or 'z' there, and a card with any other letter is left out.
        int lastKitty = _kitty_cards.getSize() - 1;
        for (int k = 0; k <= lastKitty; k++) {
            String card = BA.ObjectToString(_kitty_cards.Get(k));
            if (card.charAt(1) == BA.ObjectToChar("S")) {
                spades.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("D")) {
                diamonds.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("H")) {
                hearts.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("C")) {
                clubs.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("x") || card.charAt(1) == BA.ObjectToChar("z")) {
                jokers.Add(card);
            }
        }
        // Jokers are added to every suit's count, because a joker goes with whichever suit is
        // trump. Counts have two digits. Example: 5 spades and 2 jokers give "07S".
        suitCounts.Add(Common.NumberFormat(spades.getSize() + jokers.getSize(), 2, 0) + "S");
        suitCounts.Add(Common.NumberFormat(clubs.getSize() + jokers.getSize(), 2, 0) + "C");
        suitCounts.Add(Common.NumberFormat(diamonds.getSize() + jokers.getSize(), 2, 0) + "D");
        suitCounts.Add(Common.NumberFormat(hearts.getSize() + jokers.getSize(), 2, 0) + "H");
        // A trump suit is chosen only when the pool holds jokers. Otherwise the whole pool sets
        // the direction for a No Trump bid.
        int jokerCount = jokers.getSize();
        String direction = "Uptown";
        String trump;
        if (jokerCount != 0) {
            // After the descending string sort, the first entry's last letter picks trump: the
            // two-digit counts put "10H" above "07S".
            suitCounts.Sort(false);
            // When two counts are equal, the sort falls back to the suit letter in descending
            // order, so spades come before hearts, diamonds and clubs: "06S" sorts above "06H",
            // and spades becomes trump.
            String longest = BA.ObjectToString(suitCounts.Get(0));
            String suitLetter = BA.ObjectToString(longest.charAt(longest.length() - 1));
            if (suitLetter.equals("S")) {
                trump = "Spades";
                chosenCards = spades;
            } else if (suitLetter.equals("C")) {
                trump = "Clubs";
                chosenCards = clubs;
            } else if (suitLetter.equals("D")) {
                trump = "Diamonds";
                chosenCards = diamonds;
            } else if (suitLetter.equals("H")) {
                trump = "Hearts";
                chosenCards = hearts;
            } else {
                trump = "";
            }
            // Each card of rank K, Q, J, T, 9 or 8 adds to highCards only. A tie between the
            // counts gives Downtown. Example: K, Q and 9 against 4, 3 and 2 in the chosen suit is
            // 3 high and 3 low, so Downtown.
            int lastIndex = chosenCards.getSize() - 1;
            int highCards = 0;
            int lowCards = 0;
            for (int k = 0; k <= lastIndex; k++) {
                String card = BA.ObjectToString(chosenCards.Get(k));
                if (card.charAt(0) == BA.ObjectToChar("A")) {
                    highCards++;
                } else if (card.charAt(0) == BA.ObjectToChar("K") || card.charAt(0) == BA.ObjectToChar("Q")
                        || card.charAt(0) == BA.ObjectToChar("J") || card.charAt(0) == BA.ObjectToChar("T")
                        || card.charAt(0) == BA.ObjectToChar("9") || card.charAt(0) == BA.ObjectToChar("8")) {
                    highCards++;
                    continue;
                }
                lowCards++;
            }
            if (highCards <= lowCards) {
                direction = "Downtown";
            }
        } else {
            // With no jokers, every suit of the pool is judged together, and the trump is fixed as
            // No Trump below.
            chosenCards.AddAll(hearts);
            chosenCards.AddAll(spades);
            chosenCards.AddAll(clubs);
            chosenCards.AddAll(diamonds);
            chosenCards.AddAll(jokers);
            int lastIndex = chosenCards.getSize() - 1;
            int highCards = 0;
            int lowCards = 0;
            for (int k = 0; k <= lastIndex; k++) {
                String card = BA.ObjectToString(chosenCards.Get(k));
                if (card.charAt(0) == BA.ObjectToChar("A")) {
                    highCards++;
                } else if (card.charAt(0) == BA.ObjectToChar("K") || card.charAt(0) == BA.ObjectToChar("Q")
                        || card.charAt(0) == BA.ObjectToChar("J") || card.charAt(0) == BA.ObjectToChar("T")
                        || card.charAt(0) == BA.ObjectToChar("9") || card.charAt(0) == BA.ObjectToChar("8")) {
                    highCards++;
                    continue;
                }
                lowCards++;
            }
            if (highCards <= lowCards) {
                direction = "Downtown";
            }
            trump = "No Trump";
        }
        // Only the latest entry that isn't "Pass", the standing bid, is answered, and the number
        // is read from its first character only. If every entry is "Pass", nothing is added.
        if (_bid_list.getSize() != 0) {
            int lastBid = _bid_list.getSize() - 1;
            for (int k = lastBid; k >= 0; k--) {
                String previousBid = BA.ObjectToString(_bid_list.Get(k));
                if (!previousBid.equals("Pass")) {
                    // Only one digit is read, so a standing "5 - Hearts - Uptown" reads as 5 and
                    // this seat answers with 6.
                    int bidNumber = (int) Double.parseDouble(BA.ObjectToString(previousBid.charAt(0)));
                    if (trump.equals("No Trump")) {
                        // In No Trump the bid is capped at 7. A standing 7 is matched at 7 rather
                        // than raised, and this seat takes over the contract.
                        if (bidNumber == 7) {
                            _p[player]._add_bid(7, trump, direction);
                            _bid_list.Add("7 - " + trump + " - " + direction);
                            main_2._bid_list.Add(BA.NumberToString(7) + " - " + trump + " - " + direction);
                            _who_bid = player;
                            _trump = trump;
                            _bid_suit = trump;
                            _direction = direction;
                            _bid = 7;
                            main_2._xxbid = 7;
                            return "";
                        }
                        bidNumber++;
                        _p[player]._add_bid(bidNumber, trump, direction);
                        _bid_list.Add(BA.NumberToString(bidNumber) + " - " + trump + " - " + direction);
                        main_2._bid_list.Add(BA.NumberToString(bidNumber) + " - " + trump + " - " + direction);
                        _who_bid = player;
                        _trump = trump;
                        _direction = direction;
                        _bid = bidNumber;
                        main_2._xxbid = bidNumber;
                        _bid_suit = trump;
                        return "";
                    }
                    // With a suit trump a standing 7 cannot be raised, so the seat passes. Only
                    // this board's list receives the "Pass"; main_2's list and the bid fields stay
                    // unchanged.
                    if (bidNumber == 7) {
                        _bid_list.Add("Pass");
                        return "";
                    }
                    bidNumber++;
                    _p[player]._add_bid(bidNumber, trump, direction);
                    _bid_list.Add(BA.NumberToString(bidNumber) + " - " + trump + " - " + direction);
                    main_2._bid_list.Add(BA.NumberToString(bidNumber) + " - " + trump + " - " + direction);
                    _who_bid = player;
                    _trump = trump;
                    _bid_suit = trump;
                    main_2._xxbid = bidNumber;
                    _direction = direction;
                    _bid = bidNumber;
                    return "";
                }
            }
            return "";
        }
        // An empty bid list means this seat opens the bidding, and the opening computer bid is
        // always 4.
        _p[player]._add_bid(4, trump, direction);
        _bid_list.Add("4 - " + trump + " - " + direction);
        main_2._bid_list.Add("4 - " + trump + " - " + direction);
        _who_bid = player;
        _trump = trump;
        _bid_suit = trump;
        _direction = direction;
        _bid = 4;
        main_2._xxbid = 4;
        return "";
    }

    /**
     * Evaluates the seat's own hand plus the kitty and stores a suggested bid number, trump and
     * direction in the _comp* arrays for that seat. It does not touch the bid list or the bid
     * fields. With jokers in the hand or the kitty, a suit trump is chosen by the best per-suit
     * score. Without jokers, the bid is No Trump and only the whole-hand scores decide the number
     * and direction.
     */
    public String _bid_handnew(int player) throws Exception {
        List hand = new List();
        List spades = new List();
        List hearts = new List();
        List diamonds = new List();
        List clubs = new List();
        List jokers = new List();
        hand.Initialize();
        spades.Initialize();
        hearts.Initialize();
        diamonds.Initialize();
        clubs.Initialize();
        jokers.Initialize();
        spades.AddAll(_p[player]._get_spades());
        hearts.AddAll(_p[player]._get_hearts());
        diamonds.AddAll(_p[player]._get_diamonds());
        clubs.AddAll(_p[player]._get_clubs());
        jokers.AddAll(_p[player]._get_jokers());
        // hand holds the seat's cards plus the kitty, for the whole-hand scores. The loop below
        // adds the kitty's suit cards to the suit lists. Jokers appear in hand and in jokers,
        // never in a suit list.
        hand.AddAll(_p[player]._get_all_player_cards());
        hand.AddAll(_kitty_cards);
        int lastKitty = _kitty_cards.getSize() - 1;
        for (int k = 0; k <= lastKitty; k++) {
            String card = BA.ObjectToString(_kitty_cards.Get(k));
            if (card.charAt(1) == BA.ObjectToChar("S")) {
                spades.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("D")) {
                diamonds.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("H")) {
                hearts.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("C")) {
                clubs.Add(card);
            } else if (card.charAt(1) == BA.ObjectToChar("x") || card.charAt(1) == BA.ObjectToChar("z")) {
                jokers.Add(card);
            }
        }
        int jokerCount = jokers.getSize();
        String trump = "No Trump";
        String direction = "Downtown";
        int bidNumber;
        if (jokerCount != 0) {
            // Scores each suit both ways with _get_suit_score, under keys made of the suit initial
            // plus u for Uptown or d for Downtown: su, sd, hu, hd, cu, cd, du, dd.
            Map suitScores = new Map();
            suitScores.Initialize();
            List scores = new List();
            scores.Initialize();
            int uptownScore = _wholehandscore(hand, "Uptown");
            int downtownScore = _wholehandscore(hand, "Downtown");
            int spadesUp = _get_suit_score(spades, "Uptown");
            suitScores.Put("su", spadesUp);
            int spadesDown = _get_suit_score(spades, "Downtown");
            suitScores.Put("sd", spadesDown);
            scores.Add(spadesUp);
            scores.Add(spadesDown);
            int heartsUp = _get_suit_score(hearts, "Uptown");
            suitScores.Put("hu", heartsUp);
            int heartsDown = _get_suit_score(hearts, "Downtown");
            suitScores.Put("hd", heartsDown);
            scores.Add(heartsUp);
            scores.Add(heartsDown);
            int clubsUp = _get_suit_score(clubs, "Uptown");
            suitScores.Put("cu", clubsUp);
            int clubsDown = _get_suit_score(clubs, "Downtown");
            suitScores.Put("cd", clubsDown);
            scores.Add(clubsUp);
            scores.Add(clubsDown);
            int diamondsUp = _get_suit_score(diamonds, "Uptown");
            // Default direction for the chosen key. Only a key ending in d switches it to Downtown
            // below.
            direction = "Uptown";
            suitScores.Put("du", diamondsUp);
            int diamondsDown = _get_suit_score(diamonds, "Downtown");
            suitScores.Put("dd", diamondsDown);
            scores.Add(diamondsUp);
            scores.Add(diamondsDown);
            // Sorting the scores from high to low gives the best value. The loop then takes the
            // first map key, by index in insertion order, that holds this value, so a tie goes to
            // the earlier key. Example: if spades Uptown and hearts Downtown both score 5 as the
            // best, spades Uptown is chosen.
            scores.Sort(false);
            int bestScore = (int) BA.ObjectToNumber(scores.Get(0));
            int lastIndex = suitScores.getSize() - 1;
            int index = 0;
            String bestKey;
            while (true) {
                if (index > lastIndex) {
                    bestKey = "";
                    break;
                }
                if ((int) BA.ObjectToNumber(suitScores.GetValueAt(index)) == bestScore) {
                    bestKey = BA.ObjectToString(suitScores.GetKeyAt(index));
                    break;
                }
                index++;
            }
            if (bestKey.equals("su")) {
                trump = "Spades";
            } else if (bestKey.equals("sd")) {
                trump = "Spades";
                direction = "Downtown";
            } else if (bestKey.equals("hu")) {
                trump = "Hearts";
            } else if (bestKey.equals("hd")) {
                trump = "Hearts";
                direction = "Downtown";
            } else if (bestKey.equals("cu")) {
                trump = "Clubs";
            } else if (bestKey.equals("cd")) {
                trump = "Clubs";
                direction = "Downtown";
            } else if (bestKey.equals("du")) {
                trump = "Diamonds";
            } else if (!bestKey.equals("dd")) {
                trump = "";
                direction = "";
            } else {
                trump = "Diamonds";
                direction = "Downtown";
            }
            // The better of the two whole-hand scores sets the base bid, with Uptown winning ties:
            // above 24 bids 5, 20 to 24 bids 4, and below 20 bids 0. Example: Uptown 22 and
            // Downtown 18 give 4. The direction already chosen from the suit scores is kept; this
            // comparison sets only the number.
            if (uptownScore >= downtownScore) {
                if (uptownScore <= 24) {
                    if (uptownScore >= 20) {
                        bidNumber = 4;
                    } else {
                        bidNumber = 0;
                    }
                } else {
                    bidNumber = 5;
                }
            } else if (downtownScore <= 24) {
                if (downtownScore >= 20) {
                    bidNumber = 4;
                } else {
                    bidNumber = 0;
                }
            } else {
                bidNumber = 5;
            }
            // A long trump suit raises the bid
            if (bidNumber != 0 && !trump.equals("No Trump")) {
                if (trump.equals("Spades")) {
                    if (spades.getSize() <= 9) {
                        if (spades.getSize() > 6) {
                            bidNumber++;
                        }
                    } else {
                        bidNumber += 2;
                    }
                } else if (trump.equals("Hearts")) {
                    if (hearts.getSize() <= 9) {
                        if (hearts.getSize() > 6) {
                            bidNumber++;
                        }
                    } else {
                        bidNumber += 2;
                    }
                } else if (trump.equals("Clubs")) {
                    if (clubs.getSize() <= 9) {
                        if (clubs.getSize() > 6) {
                            bidNumber++;
                        }
                    } else {
                        bidNumber += 2;
                    }
                } else if (trump.equals("Diamonds")) {
                    if (diamonds.getSize() <= 9) {
                        if (diamonds.getSize() > 6) {
                            bidNumber++;
                        }
                    } else {
                        bidNumber += 2;
                    }
                }
            }
        } else {
            // _wholehandscore uses its no-joker table here: Uptown an ace is 5, a king 4 and a
            // queen 2. An Uptown score of 22 to 26 bids 4 Uptown, and above 26 bids 5 Uptown. Only
            // below 22 is Downtown scored: above 26 bids 5 Downtown, 22 to 26 bids 4 Downtown, and
            // under 22 bids 0, with the direction Uptown if Uptown scored at least as much.
            // Example: Uptown 15 and Downtown 24 give 4 Downtown.
            int uptownScore = _wholehandscore(hand, "Uptown");
            if (uptownScore <= 26) {
                if (uptownScore >= 22) {
                    direction = "Uptown";
                    bidNumber = 4;
                } else {
                    int downtownScore = _wholehandscore(hand, "Downtown");
                    if (downtownScore > 26) {
                        bidNumber = 5;
                    } else if (downtownScore < 22) {
                        if (uptownScore >= downtownScore) {
                            direction = "Uptown";
                        }
                        bidNumber = 0;
                    } else {
                        bidNumber = 4;
                    }
                }
            } else {
                direction = "Uptown";
                bidNumber = 5;
            }
        }
        // The results are indexed by seat, so player must be 0 to 3.
        _compbidnum[player] = bidNumber;
        _compbidtrump[player] = trump;
        _compbiddirection[player] = direction;
        return "";
    }

    /**
     * Records one played card. It fixes the led suit on the trick's first card and stores the card
     * with the seat digit, or a blank. It then updates the cut and out-of-trump notes, removes the
     * card from the seat's hand and files it in the per-suit history. On the fourth card it scores
     * the trick. card is a bare name such as "QD.png", and player must be a single digit because
     * _get_winner reads the seat at index 6.
     */
    public String _board_add_cards(String card, int player) throws Exception {
        // _trump's first character serves as the trump letter whether _trump holds a letter or a
        // full name. In a no-trump game this letter is 'N'. _trump must not be empty.
        String trumpLetter = BA.ObjectToString(_trump.charAt(0));
        if (_board_cards.getSize() == 0) {
            if (!_trump.equalsIgnoreCase("No Trump")) {
                if (!card.equalsIgnoreCase("xx.png") && !card.equalsIgnoreCase("zz.png")) {
                    _first_card = card;
                    _suit = BA.ObjectToString(card.charAt(1));
                    _suit = _suit.toUpperCase();
                } else {
                    // A joker lead in a trump game is rewritten so that the led suit is trump.
                    // Example: leading "zz.png" with Hearts as the bid suit stores "zH.png" as
                    // _first_card and sets _suit to the trump letter.
                    _first_card = BA.ObjectToString(card.charAt(0)) + BA.ObjectToString(_bid_suit.charAt(0)) + ".png";
                    _suit = BA.ObjectToString(_trump.charAt(0));
                    _suit = _suit.toUpperCase();
                }
            } else if (!card.equalsIgnoreCase("xx.png") && !card.equalsIgnoreCase("zz.png")) {
                _first_card = card;
                _suit = BA.ObjectToString(card.charAt(1));
                _suit = _suit.toUpperCase();
            } else {
                // A joker that leads a no-trump trick leaves the suit open as "N" until the next
                // card is played.
                _first_card = card;
                _suit = "N";
            }
            _first_player = player;
        } else if (_trump.equalsIgnoreCase("No Trump") && (_suit.equals("") || _suit.equalsIgnoreCase("N"))) {
            _first_card = card;
            _suit = BA.ObjectToString(card.charAt(1));
            _suit = _suit.toUpperCase();
        }
        // Board entries carry the seat digit so that _get_winner can map the best card back to a
        // seat: "QD.png" played by seat 3 becomes "QD.png3". leadSuit is read after any rewrite
        // above, so a joker lead counts as a trump lead.
        String cardWithPlayer = card + BA.NumberToString(player);
        String leadSuit = BA.ObjectToString(_first_card.charAt(1));
        String cardSuit = BA.ObjectToString(card.charAt(1));
        // In a trump game, a card keeps its name if it follows the led suit or is trump, and a
        // joker always keeps its name. Every other card is stored as a blank, which _sort_list
        // places after all ranked cards.
        if (!_trump.equalsIgnoreCase("No Trump")) {
            if (!card.equalsIgnoreCase("xx.png") && !card.equalsIgnoreCase("zz.png")) {
                if (!cardSuit.equalsIgnoreCase(leadSuit) && !cardSuit.equalsIgnoreCase(trumpLetter)) {
                    // Cards that can't win are shown as a blank card
                    _board_cards.Add("1w.png" + BA.NumberToString(player));
                } else {
                    _board_cards.Add(cardWithPlayer);
                }
            } else {
                _board_cards.Add(cardWithPlayer);
            }
            String playedSuit = BA.ObjectToString(card.charAt(1));
            // A trump or joker played on a led suit that is not trump records the led suit's name
            // in this player's cut list. The size check is always true at this point, because a
            // card was just added.
            if (!_suit.equalsIgnoreCase(playedSuit) && _board_cards.getSize() != 0 && !_suit.equalsIgnoreCase(trumpLetter)
                    && (playedSuit.equalsIgnoreCase(trumpLetter) || playedSuit.equalsIgnoreCase("z") || playedSuit.equalsIgnoreCase("x"))) {
                if (_suit.equalsIgnoreCase("S")) {
                    _player_cut[player].Add("Spades");
                } else if (_suit.equalsIgnoreCase("H")) {
                    _player_cut[player].Add("Hearts");
                } else if (_suit.equalsIgnoreCase("D")) {
                    _player_cut[player].Add("Diamonds");
                } else if (_suit.equalsIgnoreCase("C")) {
                    _player_cut[player].Add("Clubs");
                }
            }
            // When trump was led and this player played any other suit letter than trump or a
            // joker's, the player is marked as out of trumps.
            if (_suit.equalsIgnoreCase(trumpLetter) && !playedSuit.equalsIgnoreCase(trumpLetter)
                    && !playedSuit.equalsIgnoreCase("z") && !playedSuit.equalsIgnoreCase("x")) {
                _player_notrumps[player] = true;
            }
        } else if (BA.ObjectToString(card.charAt(1)).equalsIgnoreCase(BA.ObjectToString(_first_card.charAt(1)))
                && !card.equalsIgnoreCase("xx.png") && !card.equalsIgnoreCase("zz.png")) {
            _board_cards.Add(cardWithPlayer);
        } else {
            _board_cards.Add("1w.png" + BA.NumberToString(player));
        }
        // The history and the hand lists hold bare card names, without the seat digit.
        _all_cards_played.Add(card);
        _p[player]._remove_card(card, player);
        // Files the card in the per-suit played list by its suit letter, in either case. Only the
        // exact joker names reach _jokers_cnt, and any other name is filed nowhere.
        if (card.charAt(1) != BA.ObjectToChar("S") && card.charAt(1) != BA.ObjectToChar("s")) {
            if (card.charAt(1) != BA.ObjectToChar("H") && card.charAt(1) != BA.ObjectToChar("h")) {
                if (card.charAt(1) != BA.ObjectToChar("D") && card.charAt(1) != BA.ObjectToChar("d")) {
                    if (card.charAt(1) != BA.ObjectToChar("C") && card.charAt(1) != BA.ObjectToChar("c")) {
                        if (card.equalsIgnoreCase("xx.png") || card.equalsIgnoreCase("zz.png")) {
                            _jokers_cnt.Add(card);
                        }
                    } else {
                        _clubs.Add(card);
                    }
                } else {
                    _diamonds.Add(card);
                }
            } else {
                _hearts.Add(card);
            }
        } else {
            _spades.Add(card);
        }
        // The fourth entry completes the trick. _get_winner returns the seat as text, that seat
        // gets a book, and the board is emptied. _first_card and _suit remain until the next
        // trick's first card replaces them or _clear_board_cards runs.
        if (_board_cards.getSize() == 4) {
            Common.LogImpl("410485895", "Board Cards = " + BA.ObjectToString(_board_cards), Common.Colors.Red);
            _winner = (int) Double.parseDouble(_get_winner(_board_cards));
            Common.LogImpl("410485898", "Winner = " + BA.NumberToString(_winner), Common.Colors.Red);
            _p[_winner]._add_books(1);
            _board_cards.Clear();
            _win = true;
        }
        return "";
    }

    /**
     * Decides whether a card must win its suit, judged only by the deal's played history of that
     * suit: it wins once every card ranked above it in the current direction has been played. Only
     * the upper-case suit letters S, H, D and C are handled; jokers and any other card return
     * false. Any direction other than Uptown uses the Downtown order.
     */
    public boolean _card_can_win_based_on_cards_played(String card) throws Exception {
        String cardSuit = BA.ObjectToString(card.charAt(1));
        List played = new List();
        played.Initialize();
        if (cardSuit.equals("S")) {
            played.AddAll(_spades);
        } else if (cardSuit.equals("H")) {
            played.AddAll(_hearts);
        } else if (cardSuit.equals("D")) {
            played.AddAll(_diamonds);
        } else {
            if (!cardSuit.equals("C")) {
                return false;
            }
            played.AddAll(_clubs);
        }
        String rank = BA.ObjectToString(card.charAt(0));
        // A card wins once every higher card of its suit has been played
        if (_direction.equalsIgnoreCase("Uptown")) {
            if (rank.equalsIgnoreCase("A")) {
                return true;
            }
            if (rank.equalsIgnoreCase("K")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    if (BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0)).equalsIgnoreCase("A")) {
                        count++;
                    }
                }
                return count >= 1;
            }
            if (rank.equalsIgnoreCase("Q")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K")) {
                        count++;
                    }
                }
                return count >= 2;
            }
            if (rank.equalsIgnoreCase("J")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")) {
                        count++;
                    }
                }
                return count >= 3;
            }
            if (rank.equalsIgnoreCase("T")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J")) {
                        count++;
                    }
                }
                return count >= 4;
            }
            if (rank.equalsIgnoreCase("9")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T")) {
                        count++;
                    }
                }
                return count >= 5;
            }
            if (rank.equalsIgnoreCase("8")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")) {
                        count++;
                    }
                }
                return count >= 6;
            }
            if (rank.equalsIgnoreCase("7")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")
                            || playedRank.equalsIgnoreCase("8")) {
                        count++;
                    }
                }
                return count >= 7;
            }
            if (rank.equalsIgnoreCase("6")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")
                            || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("7")) {
                        count++;
                    }
                }
                return count >= 8;
            }
            if (rank.equalsIgnoreCase("5")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")
                            || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("6")) {
                        count++;
                    }
                }
                return count >= 9;
            }
            if (rank.equalsIgnoreCase("4")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")
                            || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("6")
                            || playedRank.equalsIgnoreCase("5")) {
                        count++;
                    }
                }
                return count >= 10;
            }
            if (rank.equalsIgnoreCase("3")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q")
                            || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9")
                            || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("6")
                            || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("4")) {
                        count++;
                    }
                }
                return count >= 11;
            }
            if (rank.equalsIgnoreCase("2")) {
                int last = played.getSize() - 1;
                int count = 0;
                for (int k = 0; k <= last; k++) {
                    String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                    if (playedRank.equalsIgnoreCase("A")) {
                        count++;
                    } else if (playedRank.equalsIgnoreCase("K") || playedRank.equalsIgnoreCase("Q") || playedRank.equalsIgnoreCase("J")
                            || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("9") || playedRank.equalsIgnoreCase("8")
                            || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("6") || playedRank.equalsIgnoreCase("5")
                            || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("3")) {
                        count++;
                    }
                }
                return count >= 12;
            }
            return false;
        }
        // Downtown ranks run A, 2, 3 and up to K, with the ace still first. Example: a 4 wins once
        // the A, 2 and 3 are played, and a king only when the other twelve ranks are.
        if (rank.equalsIgnoreCase("A")) {
            return true;
        }
        if (rank.equalsIgnoreCase("2")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                if (BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0)).equalsIgnoreCase("A")) {
                    count++;
                }
            }
            return count >= 1;
        }
        if (rank.equalsIgnoreCase("3")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2")) {
                    count++;
                }
            }
            return count >= 2;
        }
        if (rank.equalsIgnoreCase("4")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")) {
                    count++;
                }
            }
            return count >= 3;
        }
        if (rank.equalsIgnoreCase("5")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4")) {
                    count++;
                }
            }
            return count >= 4;
        }
        if (rank.equalsIgnoreCase("6")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5")) {
                    count++;
                }
            }
            return count >= 5;
        }
        if (rank.equalsIgnoreCase("7")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")) {
                    count++;
                }
            }
            return count >= 6;
        }
        if (rank.equalsIgnoreCase("8")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")
                        || playedRank.equalsIgnoreCase("7")) {
                    count++;
                }
            }
            return count >= 7;
        }
        if (rank.equalsIgnoreCase("9")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")
                        || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("8")) {
                    count++;
                }
            }
            return count >= 8;
        }
        if (rank.equalsIgnoreCase("T")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")
                        || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("9")) {
                    count++;
                }
            }
            return count >= 9;
        }
        if (rank.equalsIgnoreCase("J")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")
                        || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("9")
                        || playedRank.equalsIgnoreCase("T")) {
                    count++;
                }
            }
            return count >= 10;
        }
        if (rank.equalsIgnoreCase("Q")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A") || playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3")
                        || playedRank.equalsIgnoreCase("4") || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6")
                        || playedRank.equalsIgnoreCase("7") || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("9")
                        || playedRank.equalsIgnoreCase("T") || playedRank.equalsIgnoreCase("J")) {
                    count++;
                }
            }
            return count >= 11;
        }
        if (rank.equalsIgnoreCase("K")) {
            int last = played.getSize() - 1;
            int count = 0;
            for (int k = 0; k <= last; k++) {
                String playedRank = BA.ObjectToString(BA.ObjectToString(played.Get(k)).charAt(0));
                if (playedRank.equalsIgnoreCase("A")) {
                    count++;
                } else if (playedRank.equalsIgnoreCase("2") || playedRank.equalsIgnoreCase("3") || playedRank.equalsIgnoreCase("4")
                        || playedRank.equalsIgnoreCase("5") || playedRank.equalsIgnoreCase("6") || playedRank.equalsIgnoreCase("7")
                        || playedRank.equalsIgnoreCase("8") || playedRank.equalsIgnoreCase("9") || playedRank.equalsIgnoreCase("T")
                        || playedRank.equalsIgnoreCase("J") || playedRank.equalsIgnoreCase("Q")) {
                    count++;
                }
            }
            return count >= 12;
        }
        return false;
    }

    /**
     * Allocates every collection and array and sets the default values. The lists made here are
     * not yet initialized; _initialize does that. One player object, one cut list, one flag and
     * one _comp* slot are made for each of the four seats.
     */
    public String _class_globals() throws Exception {
        _board_cards = new List();
        _win = false;
        _all_cards_played = new List();
        _spades = new List();
        _hearts = new List();
        _diamonds = new List();
        _clubs = new List();
        _jokers_cnt = new List();
        _first_player = 0;
        _first_card = "";
        _winner = 0;
        _p = new player[4];
        for (int k = 0; k < _p.length; k++) {
            _p[k] = new player();
        }
        _suit = "";
        _bid_suit = "";
        _bid = 0;
        _trump = "";
        _direction = "";
        _who_bid = 0;
        _kitty_cards = new List();
        _bid_list = new List();
        _player_cut = new List[4];
        for (int k = 0; k < _player_cut.length; k++) {
            _player_cut[k] = new List();
        }
        _player_notrumps = new boolean[4];
        _hilowsame = false;
        _compbidnum = new int[4];
        _compbidtrump = new String[4];
        Arrays.fill(_compbidtrump, "");
        _compbiddirection = new String[4];
        Arrays.fill(_compbiddirection, "");
        _follow_suit = false;
        _suit_to_follow = "";
        _card_order = new Map();
        return "";
    }

    public String _clear_all_cards_played() throws Exception {
        _all_cards_played.Clear();
        return "";
    }

    public String _clear_bid_books(int player) throws Exception {
        _p[player]._clear_bid_books();
        return "";
    }

    /**
     * Empties the trick and forgets its leader and first card. _suit keeps its value until the
     * next first card sets it.
     */
    public String _clear_board_cards() throws Exception {
        _board_cards.Clear();
        _first_player = 0;
        _first_card = "";
        return "";
    }

    public String _clear_kitty_cards() throws Exception {
        _kitty_cards.Clear();
        return "";
    }

    public String _clear_player(int player) throws Exception {
        _p[player]._clear_player();
        return "";
    }

    public String _clear_player_cards_only(int player) throws Exception {
        _p[player]._clear_cards();
        return "";
    }

    /**
     * 99 marks that no trick winner is known.
     */
    public String _clear_winner() throws Exception {
        _winner = 99;
        _win = false;
        return "";
    }

    /**
     * Looks for a suit, longest first, in which the seat holds all three top cards for the
     * direction: A, K and Q Uptown, or A, 2 and 3 Downtown. It sets _follow_suit and
     * _suit_to_follow to the first such suit. Suits of two or fewer cards are skipped, and when no
     * suit qualifies both fields end cleared. _bid_suit must not be empty, because its first
     * character is read.
     */
    public String _find_follow_suit(int player) throws Exception {
        List spades = new List();
        List hearts = new List();
        List diamonds = new List();
        List clubs = new List();
        List jokers = new List();
        spades.Initialize();
        hearts.Initialize();
        diamonds.Initialize();
        clubs.Initialize();
        jokers.Initialize();
        spades.AddAll(_p[player]._get_spades());
        hearts.AddAll(_p[player]._get_hearts());
        diamonds.AddAll(_p[player]._get_diamonds());
        clubs.AddAll(_p[player]._get_clubs());
        jokers.AddAll(_p[player]._get_jokers());
        List trumpCards = new List();
        List offsuitCards = new List();
        trumpCards.Initialize();
        offsuitCards.Initialize();
        if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
            if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                    if (!_bid_suit.equals("Spades") && _bid_suit.charAt(0) != BA.ObjectToChar("S")) {
                        offsuitCards.AddAll(hearts);
                        offsuitCards.AddAll(diamonds);
                        offsuitCards.AddAll(clubs);
                        offsuitCards.AddAll(spades);
                        offsuitCards.AddAll(jokers);
                    } else {
                        trumpCards.AddAll(spades);
                        trumpCards.AddAll(jokers);
                        offsuitCards.AddAll(hearts);
                        offsuitCards.AddAll(diamonds);
                        offsuitCards.AddAll(clubs);
                    }
                } else {
                    trumpCards.AddAll(clubs);
                    trumpCards.AddAll(jokers);
                    offsuitCards.AddAll(hearts);
                    offsuitCards.AddAll(diamonds);
                    offsuitCards.AddAll(spades);
                }
            } else {
                trumpCards.AddAll(hearts);
                trumpCards.AddAll(jokers);
                offsuitCards.AddAll(clubs);
                offsuitCards.AddAll(diamonds);
                offsuitCards.AddAll(spades);
            }
        } else {
            trumpCards.AddAll(diamonds);
            trumpCards.AddAll(jokers);
            offsuitCards.AddAll(clubs);
            offsuitCards.AddAll(hearts);
            offsuitCards.AddAll(spades);
        }
        List suitCounts = new List();
        suitCounts.Initialize();
        suitCounts.Add(Common.NumberFormat(spades.getSize() + jokers.getSize(), 2, 0) + "S");
        suitCounts.Add(Common.NumberFormat(clubs.getSize() + jokers.getSize(), 2, 0) + "C");
        suitCounts.Add(Common.NumberFormat(diamonds.getSize() + jokers.getSize(), 2, 0) + "D");
        suitCounts.Add(Common.NumberFormat(hearts.getSize() + jokers.getSize(), 2, 0) + "H");
        // Two-digit counts include jokers, and the descending string sort decides which suit is
        // examined first.
        suitCounts.Sort(false);
        // Jokers are added to all four counts equally, so the order depends on suit lengths. Equal
        // lengths fall back to the letter order S, H, D, C.
        List ordered = new List();
        ordered.Initialize();
        int lastSuit = suitCounts.getSize() - 1;
        for (int k = 0; k <= lastSuit; k++) {
            ordered.Clear();
            String entry = BA.ObjectToString(suitCounts.Get(k));
            String suitLetter = BA.ObjectToString(entry.charAt(entry.length() - 1));
            if (suitLetter.equals("S")) {
                ordered.AddAll(spades);
            } else if (suitLetter.equals("C")) {
                ordered.AddAll(clubs);
            } else if (suitLetter.equals("D")) {
                ordered.AddAll(diamonds);
            } else if (suitLetter.equals("H")) {
                ordered.AddAll(hearts);
            }
            if (ordered.getSize() > 2) {
                int lastCard = ordered.getSize() - 1;
                int countFaces = 0;
                for (int c = 0; c <= lastCard; c++) {
                    if (_direction.equals("Downtown")) {
                        String card = BA.ObjectToString(ordered.Get(c));
                        if (card.charAt(0) != BA.ObjectToChar("A") && card.charAt(0) != BA.ObjectToChar("2")
                                && card.charAt(0) != BA.ObjectToChar("3")) {
                            continue;
                        }
                    } else {
                        String card = BA.ObjectToString(ordered.Get(c));
                        if (card.charAt(0) != BA.ObjectToChar("A") && card.charAt(0) != BA.ObjectToChar("K")
                                && card.charAt(0) != BA.ObjectToChar("Q")) {
                            continue;
                        }
                    }
                    countFaces++;
                }
                // Each of the three top ranks exists once per suit, so a count of 3 means all of
                // them are held. With A, K and 5 Uptown the count is 2, and the next suit is
                // tried.
                if (countFaces == 3) {
                    _follow_suit = true;
                    _suit_to_follow = suitLetter;
                    return "";
                }
                _follow_suit = false;
                _suit_to_follow = "";
            } else {
                _follow_suit = false;
                _suit_to_follow = "";
            }
        }
        return "";
    }

    public int _get_actual_winner() throws Exception {
        return _winner;
    }

    public List _get_all_cards() throws Exception {
        return _all_cards_played;
    }

    public int _get_bid() throws Exception {
        return _bid;
    }

    public List _get_board_cards() throws Exception {
        return _board_cards;
    }

    public int _get_board_cards_size() throws Exception {
        return _board_cards.getSize();
    }

    /**
     * Returns the number of cards played this deal, as text.
     */
    public String _get_cards_size() throws Exception {
        return BA.NumberToString(_all_cards_played.getSize());
    }

    public int _get_first_player() throws Exception {
        return _first_player;
    }

    /**
     * Compares two bids and returns 1 or 2 for the winner. The checks run in order: both bids 0
     * gives 1; a -1 loses, checked for bid1 first; then a 0 loses. Equal numbers then go to the
     * tie rules, and otherwise the larger number wins. Example: 5 Spades against 6 Hearts returns
     * 2.
     */
    public int _get_highest_bid(int bid1, String trump1, String direction1, int bid2, String trump2, String direction2) throws Exception {
        if (_hilowsame) {
            if (bid1 == 0 && bid2 == 0) {
                return 1;
            }
            if (bid1 == -1) {
                return 2;
            }
            if (bid2 == -1) {
                return 1;
            }
            if (bid1 == 0) {
                return 2;
            }
            if (bid2 == 0) {
                return 1;
            }
            // Equal bids under _hilowsame: the same trump, or No Trump as the first bid, keeps 1.
            // Only a No Trump second bid takes the win, and direction is not looked at.
            if (bid1 == bid2) {
                if (trump1.equals("No Trump") && trump2.equals("No Trump")) {
                    return 1;
                }
                if (trump1.equals(trump2)) {
                    return 1;
                }
                if (trump1.equals("No Trump")) {
                    return 1;
                }
                if (trump2.equals("No Trump")) {
                    return 2;
                }
                return 1;
            }
            if (bid1 > bid2) {
                return 1;
            }
            return 2;
        }
        if (bid1 == 0 && bid2 == 0) {
            return 1;
        }
        if (bid1 == -1) {
            return 2;
        }
        if (bid2 == -1) {
            return 1;
        }
        if (bid1 == 0) {
            return 2;
        }
        if (bid2 == 0) {
            return 1;
        }
        // Equal bids otherwise: the same trump or a No Trump first bid gives 1, and a No Trump
        // second bid gives 2. After that, a Downtown first bid gives 1, a Downtown second bid
        // gives 2, and anything else gives 1. Example: 5 Hearts Uptown against 5 Spades Downtown
        // returns 2.
        if (bid1 == bid2) {
            if (trump1.equals(trump2)) {
                return 1;
            }
            if (trump1.equals("No Trump")) {
                return 1;
            }
            if (trump2.equals("No Trump")) {
                return 2;
            }
            if (direction1.equals("Downtown")) {
                return 1;
            }
            if (direction2.equals("Downtown")) {
                return 2;
            }
            return 1;
        }
        if (bid1 > bid2) {
            return 1;
        }
        return 2;
    }

    /**
     * Picks the best of three bids using the rules of _get_highest_bid, and returns 1, 2 or 3. The
     * winner of bids 1 and 2 is compared with bid 3 in the same way. Wherever the rules leave a
     * tie, the earlier bid wins.
     */
    public int _get_highest_bid3(int bid1, String trump1, String direction1, int bid2, String trump2, String direction2,
            int bid3, String trump3, String direction3) throws Exception {
        if (_hilowsame) {
            // This condition is the verdict _get_highest_bid would give for bids 1 and 2 under the
            // same rule, written out inline. It is true exactly when bid 1 would win.
            if (bid1 == 0 && bid2 == 0 || bid1 != -1 && (bid2 == -1 || bid1 != 0 && (bid2 == 0 || (bid1 == bid2
                    ? trump1.equals("No Trump") && trump2.equals("No Trump") || trump1.equals(trump2) || trump1.equals("No Trump")
                    || !trump2.equals("No Trump") : bid1 > bid2)))) {
                if (bid1 == 0 && bid3 == 0) {
                    return 1;
                }
                if (bid1 == -1) {
                    return 3;
                }
                if (bid3 == -1) {
                    return 1;
                }
                if (bid1 == 0) {
                    return 3;
                }
                if (bid3 == 0) {
                    return 1;
                }
                if (bid1 == bid3) {
                    if (trump1.equals("No Trump") && trump3.equals("No Trump")) {
                        return 1;
                    }
                    if (trump1.equals(trump3)) {
                        return 1;
                    }
                    if (trump1.equals("No Trump")) {
                        return 1;
                    }
                    if (trump3.equals("No Trump")) {
                        return 3;
                    }
                    return 1;
                }
                if (bid1 > bid3) {
                    return 1;
                }
                return 3;
            }
            // Bid 2 beat bid 1, so bid 2 is now compared with bid 3 by the same checks.
            if (bid2 == 0 && bid3 == 0) {
                return 2;
            }
            if (bid2 == -1) {
                return 3;
            }
            if (bid3 == -1) {
                return 2;
            }
            if (bid2 == 0) {
                return 3;
            }
            if (bid3 == 0) {
                return 2;
            }
            if (bid2 == bid3) {
                if (trump2.equals("No Trump") && trump3.equals("No Trump")) {
                    return 2;
                }
                if (trump2.equals(trump3)) {
                    return 2;
                }
                if (trump2.equals("No Trump")) {
                    return 2;
                }
                if (trump3.equals("No Trump")) {
                    return 3;
                }
                return 2;
            }
            if (bid2 > bid3) {
                return 2;
            }
            return 3;
        }
        // The same inline verdict for bids 1 and 2, this time with the Downtown tie-break of the
        // ordinary rule.
        if (bid1 == 0 && bid2 == 0 || bid1 != -1 && (bid2 == -1 || bid1 != 0 && (bid2 == 0 || (bid1 == bid2
                ? trump1.equals(trump2) || trump1.equals("No Trump")
                || !trump2.equals("No Trump") && (direction1.equals("Downtown") || !direction2.equals("Downtown")) : bid1 > bid2)))) {
            if (bid1 == 0 && bid3 == 0) {
                return 1;
            }
            if (bid1 == -1) {
                return 3;
            }
            if (bid3 == -1) {
                return 1;
            }
            if (bid1 == 0) {
                return 3;
            }
            if (bid3 == 0) {
                return 1;
            }
            if (bid1 == bid3) {
                if (trump1.equals(trump3)) {
                    return 1;
                }
                if (trump1.equals("No Trump")) {
                    return 1;
                }
                if (trump3.equals("No Trump")) {
                    return 3;
                }
                if (direction1.equals("Downtown")) {
                    return 1;
                }
                if (direction3.equals("Downtown")) {
                    return 3;
                }
                return 1;
            }
            if (bid1 > bid3) {
                return 1;
            }
            return 3;
        }
        if (bid2 == 0 && bid3 == 0) {
            return 2;
        }
        if (bid2 == -1) {
            return 3;
        }
        if (bid3 == -1) {
            return 2;
        }
        if (bid2 == 0) {
            return 3;
        }
        if (bid3 == 0) {
            return 2;
        }
        if (bid2 == bid3) {
            if (trump2.equals(trump3)) {
                return 2;
            }
            if (trump2.equals("No Trump")) {
                return 2;
            }
            if (trump3.equals("No Trump")) {
                return 3;
            }
            if (direction2.equals("Downtown")) {
                return 2;
            }
            if (direction3.equals("Downtown")) {
                return 3;
            }
            return 2;
        }
        if (bid2 > bid3) {
            return 2;
        }
        return 3;
    }

    /**
     * Scores a list of cards for one direction by rank alone. zz is 6, xx 4 and an ace 3; then,
     * Uptown, a K is 2 and a Q is 1, or, Downtown, a 2 is 2 and a 3 is 1. The rank is the first
     * character, in either case, and other ranks score 0. Example: A, K and Q Uptown score 6.
     */
    public int _get_suit_score(List cards, String direction) throws Exception {
        if (direction.equalsIgnoreCase("Uptown")) {
            int last = cards.getSize() - 1;
            int score = 0;
            for (int k = 0; k <= last; k++) {
                String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
                if (!rank.equals("z") && !rank.equals("Z")) {
                    if (!rank.equals("x") && !rank.equals("X")) {
                        if (!rank.equals("A") && !rank.equals("a")) {
                            if (!rank.equals("K") && !rank.equals("k")) {
                                if (rank.equals("Q") || rank.equals("q")) {
                                    score++;
                                }
                            } else {
                                score += 2;
                            }
                        } else {
                            score += 3;
                        }
                    } else {
                        score += 4;
                    }
                } else {
                    score += 6;
                }
            }
            return score;
        }
        int last = cards.getSize() - 1;
        int score = 0;
        for (int k = 0; k <= last; k++) {
            String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
            if (!rank.equals("z") && !rank.equals("Z")) {
                if (!rank.equals("x") && !rank.equals("X")) {
                    if (!rank.equals("A") && !rank.equals("a")) {
                        if (rank.equals("2")) {
                            score += 2;
                        } else if (rank.equals("3")) {
                            score++;
                        }
                    } else {
                        score += 3;
                    }
                } else {
                    score += 4;
                }
            } else {
                score += 6;
            }
        }
        return score;
    }

    public boolean _get_win() throws Exception {
        return _win;
    }

    /**
     * Returns the seat, as text, whose entry takes the trick, or "" for an empty list; it also
     * sets _winner. Entries must be six-character card names followed by one seat digit. Trumps
     * and jokers played on a lead that is not trump are the candidates. One candidate wins
     * outright, and two or three are ranked with _sort_list. With no candidate, or four, all
     * entries are ranked together, which relies on off-suit cards having been stored as blanks
     * that sort last.
     */
    public String _get_winner(List cards) throws Exception {
        List candidates = new List();
        List ordered = new List();
        List working = new List();
        working.Initialize();
        working.AddAll(cards);
        int size = working.getSize();
        String trumpLetter = "";
        if (size != 0) {
            // Each entry ends with the player number at index 6; order the entries by player
            ordered.Initialize();
            // The "test" fillers give InsertAt a slot for each seat index up to the list size.
            // They are removed again once all entries are inserted.
            int last = working.getSize() - 1;
            for (int k = 0; k <= last; k++) {
                ordered.Add("test");
            }
            int lastEntry = working.getSize() - 1;
            for (int k = 0; k <= lastEntry; k++) {
                String entry = BA.ObjectToString(working.Get(k));
                ordered.InsertAt((int) Double.parseDouble(BA.ObjectToString(entry.charAt(6))), entry);
            }
            for (int k = ordered.getSize() - 1; k >= 0; k--) {
                if (ordered.Get(k).equals("test")) {
                    ordered.RemoveAt(k);
                }
            }
            working.Clear();
            working.AddAll(ordered);
            candidates.Initialize();
            // trumpLetter comes from _bid_suit, not _trump, so _bid_suit must hold the trump in a
            // trump game.
            if (!_trump.equalsIgnoreCase("No Trump")) {
                trumpLetter = BA.ObjectToString(_bid_suit.charAt(0));
            }
            int candidateCount;
            // A trump-suit card or a joker is a candidate only when the led suit is not trump. On
            // a trump lead no entry qualifies, and the full ranking below decides.
            if (!_trump.equalsIgnoreCase("No Trump")) {
                int lastIndex = working.getSize() - 1;
                candidateCount = 0;
                for (int k = 0; k <= lastIndex; k++) {
                    String entry = BA.ObjectToString(working.Get(k));
                    String leadSuit = BA.ObjectToString(_first_card.charAt(1));
                    String entrySuit = BA.ObjectToString(entry.charAt(1));
                    String cardName = entry.substring(0, 6);
                    if (!cardName.equalsIgnoreCase("zz.png") && !cardName.equalsIgnoreCase("xx.png")) {
                        if (entrySuit.equalsIgnoreCase(trumpLetter) && !leadSuit.equalsIgnoreCase(trumpLetter)) {
                            candidateCount++;
                            candidates.Add(working.Get(k));
                            _winner = k;
                        }
                    } else if (!leadSuit.equalsIgnoreCase(trumpLetter)) {
                        candidateCount++;
                        candidates.Add(working.Get(k));
                        _winner = k;
                    }
                }
            } else {
                // In no-trump, trumpLetter stays empty while entrySuit is one character, so this
                // test never holds. candidateCount stays 0, and every no-trump trick goes to the
                // full ranking.
                int lastIndex = working.getSize() - 1;
                candidateCount = 0;
                for (int k = 0; k <= lastIndex; k++) {
                    String entry = BA.ObjectToString(working.Get(k)).substring(0, 7);
                    String entrySuit = BA.ObjectToString(entry.charAt(1));
                    String leadSuit = BA.ObjectToString(_first_card.charAt(1));
                    if (!entry.equalsIgnoreCase("zz.png") && !entry.equalsIgnoreCase("xx.png") && entrySuit.equalsIgnoreCase(trumpLetter)
                            && leadSuit.equalsIgnoreCase(trumpLetter)) {
                        candidateCount++;
                        candidates.Add(working.Get(k));
                        _winner = k;
                    }
                }
            }
            if (candidateCount == 1) {
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(candidates.Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            // Uptown ranks in descending order and Downtown in ascending order, and the first
            // entry wins. In a trump game both orders put jokers, then aces, first. Example:
            // candidates "5S.png1" and "9S.png3" Downtown give seat 1.
            if (candidateCount == 2) {
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString((_direction.equalsIgnoreCase("Uptown")
                        ? _sort_list(candidates, "D") : _sort_list(candidates, "A")).Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            if (candidateCount == 3) {
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString((_direction.equalsIgnoreCase("Uptown")
                        ? _sort_list(candidates, "D") : _sort_list(candidates, "A")).Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            // The full ranking sorts the cards argument, not the seat-ordered copy, so the sorted
            // order picks the winner. Example: Uptown, "9H.png0", "KH.png1", "1w.png2" and
            // "3H.png3" put the king first and return seat 1.
            List sorted;
            if (_direction.equalsIgnoreCase("Uptown")) {
                sorted = _sort_list(cards, "D");
            } else {
                sorted = _sort_list(cards, "A");
            }
            _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(sorted.Get(0)).charAt(6)));
            Common.LogImpl("411075744", "Cards =  " + BA.ObjectToString(sorted), 0);
            Common.LogImpl("411075745", "Winner = " + BA.NumberToString(_winner), Common.Colors.DarkGray);
            return BA.NumberToString(_winner);
        }
        return "";
    }

    /**
     * Must run before any other method. It sets up the runtime and fields through innerInitialize,
     * then initializes each list, the four seat players and their cut lists, and clears the
     * out-of-trump flags. _who_bid ends at 0, because the later assignment replaces the 99.
     */
    public String _initialize(BA parentBa) throws Exception {
        innerInitialize(parentBa);
        _board_cards.Initialize();
        _all_cards_played.Initialize();
        _win = false;
        _who_bid = 99;
        _follow_suit = false;
        _suit_to_follow = "";
        for (int k = 0; k <= 3; k++) {
            _p[k]._initialize(this.ba);
            _player_cut[k].Initialize();
            _player_notrumps[k] = false;
        }
        for (int k = 0; k <= 2; k++) {
            _compbidnum[k] = 0;
            _compbidtrump[k] = "";
            _compbiddirection[k] = "";
        }
        _spades.Initialize();
        _hearts.Initialize();
        _diamonds.Initialize();
        _clubs.Initialize();
        _jokers_cnt.Initialize();
        _who_bid = 0;
        _board_cards.Clear();
        _kitty_cards.Initialize();
        _bid_list.Initialize();
        return "";
    }

    /**
     * Checks only the seat's spades for the three top cards of the direction. If all three are
     * held, it sets _follow_suit and returns the first spade, in hand order, whose rank is A, K, Q
     * or J. Otherwise it returns "Nothing" and leaves _follow_suit as it was.
     */
    public String _play_whole_suit(int player) throws Exception {
        List spades = new List();
        spades.Initialize();
        spades.AddAll(_p[player]._get_spades());
        List suitCards = new List();
        suitCards.Initialize();
        suitCards.AddAll(spades);
        int lastCard = suitCards.getSize() - 1;
        int countFaces = 0;
        for (int k = 0; k <= lastCard; k++) {
            if (_direction.equals("Downtown")) {
                String card = BA.ObjectToString(suitCards.Get(k));
                if (card.charAt(0) != BA.ObjectToChar("A") && card.charAt(0) != BA.ObjectToChar("2")
                        && card.charAt(0) != BA.ObjectToChar("3")) {
                    continue;
                }
            } else {
                String card = BA.ObjectToString(suitCards.Get(k));
                if (card.charAt(0) != BA.ObjectToChar("A") && card.charAt(0) != BA.ObjectToChar("K")
                        && card.charAt(0) != BA.ObjectToChar("Q")) {
                    continue;
                }
            }
            countFaces++;
        }
        if (countFaces == 3) {
            _follow_suit = true;
            int last = suitCards.getSize() - 1;
            for (int k = 0; k <= last; k++) {
                String card = BA.ObjectToString(suitCards.Get(k));
                if (card.charAt(0) == BA.ObjectToChar("A")) {
                    Common.LogImpl("412124221", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return card;
                }
                if (card.charAt(0) == BA.ObjectToChar("K")) {
                    Common.LogImpl("412124224", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return card;
                }
                if (card.charAt(0) == BA.ObjectToChar("Q")) {
                    Common.LogImpl("412124227", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return card;
                }
                if (card.charAt(0) == BA.ObjectToChar("J")) {
                    Common.LogImpl("412124230", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return card;
                }
            }
        }
        return "Nothing";
    }

    public List _player_x_cards(int player) throws Exception {
        return _p[player]._get_all_player_cards();
    }

    /**
     * Clears what is kept for a deal: history, trick, bid list, kitty and follow-suit fields, plus
     * each seat's player object and cut and out-of-trump notes. _who_bid becomes 99. _trump,
     * _bid_suit, _direction, _bid and _winner keep their values.
     */
    public String _reset_all_cards() throws Exception {
        _all_cards_played.Clear();
        _spades.Clear();
        _hearts.Clear();
        _diamonds.Clear();
        _clubs.Clear();
        _jokers_cnt.Clear();
        _board_cards.Clear();
        _bid_list.Clear();
        _follow_suit = false;
        _suit_to_follow = "";
        _first_player = 0;
        _first_card = "";
        _kitty_cards.Clear();
        _who_bid = 99;
        for (int k = 0; k <= 3; k++) {
            _clear_bid_books(k);
            _p[k]._clear_player();
            _player_notrumps[k] = false;
            _player_cut[k].Clear();
        }
        for (int k = 0; k <= 2; k++) {
            _compbidnum[k] = 0;
            _compbidtrump[k] = "";
            _compbiddirection[k] = "";
        }
        return "";
    }

    public int _return_bid(int player) throws Exception {
        return _p[player]._return_bid();
    }

    public String _return_bid_suit() throws Exception {
        return _bid_suit;
    }

    public int _return_books(int player) throws Exception {
        return _p[player]._return_books();
    }

    public String _return_direction() throws Exception {
        return _direction;
    }

    public List _return_kitty_cards() throws Exception {
        return _kitty_cards;
    }

    public String _return_suit() throws Exception {
        return _suit;
    }

    public int _return_who_bid() throws Exception {
        return _who_bid;
    }

    public int _return_winner() throws Exception {
        return _winner;
    }

    public String _set_bid(int bid) throws Exception {
        _bid = bid;
        return "";
    }

    public String _set_direction(String direction) throws Exception {
        _direction = direction;
        return "";
    }

    public String _set_first_card(String card) throws Exception {
        _first_card = card;
        return "";
    }

    public String _set_first_player(int player) throws Exception {
        _first_player = player;
        return "";
    }

    /**
     * Adds one card per call; _clear_kitty_cards empties the list between deals.
     */
    public String _set_kitty_cards(String card) throws Exception {
        _kitty_cards.Add(card);
        return "";
    }

    /**
     * Keeps the full name in _bid_suit and reduces _trump to its first letter. "No Trump" or an
     * empty string sets _trump to "No Trump". Example: "Clubs" gives _trump "C" and _bid_suit
     * "Clubs".
     */
    public String _set_trump(String trump) throws Exception {
        _bid_suit = trump;
        if (trump.equals("No Trump")) {
            _trump = "No Trump";
        } else if (trump.equals("")) {
            _trump = "No Trump";
        } else {
            _trump = BA.ObjectToString(trump.charAt(0));
        }
        return "";
    }

    public String _set_who_bid(int player) throws Exception {
        _who_bid = player;
        return "";
    }

    public String _set_winner(int player) throws Exception {
        _winner = player;
        return "";
    }

    /**
     * Orders card or board entries by strength, so index 0 is the strongest. "D" is the order
     * callers pass for Uptown; any other value, "A" in practice, gives the Downtown order. Aces
     * lead both orders, and blanks, whose rank is '1', come after all ranked cards. Jokers, zz
     * before xx, go first in a trump game and last in no-trump. A null or empty argument is
     * returned as it is.
     */
    public List _sort_list(List cards, String order) throws Exception {
        List kings = new List();
        List queens = new List();
        List jacks = new List();
        List tens = new List();
        List aces = new List();
        List jokers = new List();
        List sorted = new List();
        kings.Initialize();
        queens.Initialize();
        jacks.Initialize();
        tens.Initialize();
        aces.Initialize();
        jokers.Initialize();
        sorted.Initialize();
        List otherCards = new List();
        List placeholders = new List();
        otherCards.Initialize();
        placeholders.Initialize();
        if (cards != null && cards.getSize() != 0) {
            int last = cards.getSize() - 1;
            for (int k = 0; k <= last; k++) {
                String card = BA.ObjectToString(cards.Get(k));
                String rank = BA.ObjectToString(card.charAt(0));
                if (rank.equalsIgnoreCase("A")) {
                    aces.Add(card);
                } else if (rank.equalsIgnoreCase("K")) {
                    kings.Add(card);
                } else if (rank.equalsIgnoreCase("Q")) {
                    queens.Add(card);
                } else if (rank.equalsIgnoreCase("J")) {
                    jacks.Add(card);
                } else if (rank.equalsIgnoreCase("T")) {
                    tens.Add(card);
                } else if (!rank.equalsIgnoreCase("x") && !rank.equalsIgnoreCase("z")) {
                    if (rank.equalsIgnoreCase("1")) {
                        placeholders.Add(card);
                    } else {
                        otherCards.Add(card);
                    }
                } else {
                    jokers.Add(card);
                }
            }
            if (jokers.getSize() != 0) {
                jokers.Sort(false);
            }
            if (!_trump.equalsIgnoreCase("No Trump")) {
                if (order.equalsIgnoreCase("D")) {
                    sorted.AddAll(jokers);
                    sorted.AddAll(aces);
                    sorted.AddAll(kings);
                    sorted.AddAll(queens);
                    sorted.AddAll(jacks);
                    sorted.AddAll(tens);
                    // Number ranks sort as whole strings, so 9 down to 2 in descending order;
                    // equal ranks then fall back to the suit letter and seat digit. Example,
                    // Uptown in a trump game: "7H.png2", "AH.png0", "xx.png1" and "KH.png3" become
                    // xx, A, K, 7.
                    otherCards.Sort(false);
                    sorted.AddAll(otherCards);
                    sorted.AddAll(placeholders);
                    return sorted;
                }
                // The Downtown order is jokers, aces, 2 up to 9, then T, J, Q and K, so a low card
                // beats a king. Example: "KS.png0" and "3S.png1" put the 3 first.
                sorted.AddAll(jokers);
                sorted.AddAll(aces);
                otherCards.Sort(true);
                sorted.AddAll(otherCards);
                sorted.AddAll(tens);
                sorted.AddAll(jacks);
                sorted.AddAll(queens);
                sorted.AddAll(kings);
                sorted.AddAll(placeholders);
                return sorted;
            }
            // No-trump uses the same two orders, but jokers come after the blanks at the very end,
            // so they never rank first while real cards are present.
            if (order.equalsIgnoreCase("D")) {
                sorted.AddAll(aces);
                sorted.AddAll(kings);
                sorted.AddAll(queens);
                sorted.AddAll(jacks);
                sorted.AddAll(tens);
                otherCards.Sort(false);
                sorted.AddAll(otherCards);
                sorted.AddAll(placeholders);
                sorted.AddAll(jokers);
                return sorted;
            }
            sorted.AddAll(aces);
            otherCards.Sort(true);
            sorted.AddAll(otherCards);
            sorted.AddAll(tens);
            sorted.AddAll(jacks);
            sorted.AddAll(queens);
            sorted.AddAll(kings);
            sorted.AddAll(placeholders);
            sorted.AddAll(jokers);
            return sorted;
        }
        return cards;
    }

    /**
     * Chooses the card a computer seat plays, by how many entries the trick already holds (0 to 3)
     * and whether a trump is set. It reads the seat's hand, the deal history and the cut and
     * no-trump notes, and simulates the trick with _get_winner, which overwrites _winner on each
     * call. It may add to _player_cut and _player_notrumps, and it sets _bid to 0 on every call.
     * It returns a bare card name without playing it, or "" once the board holds four or more
     * entries.
     */
    public String _trump_get_playing_card_2(int player) throws Exception {
        List spades = new List();
        List hearts = new List();
        List diamonds = new List();
        List clubs = new List();
        List jokers = new List();
        _bid = 0;
        List trial = new List();
        List trumpCards = new List();
        List offsuitCards = new List();
        List allCards = new List();
        trumpCards.Initialize();
        offsuitCards.Initialize();
        allCards.Initialize();
        trial.Initialize();
        spades.Initialize();
        hearts.Initialize();
        diamonds.Initialize();
        clubs.Initialize();
        jokers.Initialize();
        spades.AddAll(_p[player]._get_spades());
        hearts.AddAll(_p[player]._get_hearts());
        diamonds.AddAll(_p[player]._get_diamonds());
        clubs.AddAll(_p[player]._get_clubs());
        jokers.AddAll(_p[player]._get_jokers());
        allCards.AddAll(spades);
        allCards.AddAll(diamonds);
        allCards.AddAll(hearts);
        allCards.AddAll(clubs);
        allCards.AddAll(jokers);
        int boardSize = _board_cards.getSize();
        // Splits the hand by _bid_suit into trumpCards, which are the trump suit plus the jokers,
        // and offsuitCards. When _bid_suit names no suit, every card, jokers included, goes to
        // offsuitCards.
        if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
            if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                    if (!_bid_suit.equals("Spades") && _bid_suit.charAt(0) != BA.ObjectToChar("S")) {
                        offsuitCards.AddAll(hearts);
                        offsuitCards.AddAll(diamonds);
                        offsuitCards.AddAll(clubs);
                        offsuitCards.AddAll(spades);
                        offsuitCards.AddAll(jokers);
                    } else {
                        trumpCards.AddAll(spades);
                        trumpCards.AddAll(jokers);
                        offsuitCards.AddAll(hearts);
                        offsuitCards.AddAll(diamonds);
                        offsuitCards.AddAll(clubs);
                    }
                } else {
                    trumpCards.AddAll(clubs);
                    trumpCards.AddAll(jokers);
                    offsuitCards.AddAll(hearts);
                    offsuitCards.AddAll(diamonds);
                    offsuitCards.AddAll(spades);
                }
            } else {
                trumpCards.AddAll(hearts);
                trumpCards.AddAll(jokers);
                offsuitCards.AddAll(clubs);
                offsuitCards.AddAll(diamonds);
                offsuitCards.AddAll(spades);
            }
        } else {
            trumpCards.AddAll(diamonds);
            trumpCards.AddAll(jokers);
            offsuitCards.AddAll(clubs);
            offsuitCards.AddAll(hearts);
            offsuitCards.AddAll(spades);
        }
        List followCards = new List();
        followCards.Initialize();
        // In a trump game, jokers count as cards of the led suit only when the led suit is trump.
        // A player with nothing to follow a trump lead is marked as out of trumps.
        if (!_trump.equals("No Trump")) {
            if (_suit.equals("D")) {
                followCards.AddAll(diamonds);
                if (_bid_suit.equals("Diamonds") || _bid_suit.charAt(0) == BA.ObjectToChar("D")) {
                    followCards.AddAll(jokers);
                    if (followCards.getSize() == 0) {
                        _player_notrumps[player] = true;
                    }
                }
            } else if (_suit.equals("H")) {
                followCards.AddAll(hearts);
                if (_bid_suit.equals("Hearts") || _bid_suit.charAt(0) == BA.ObjectToChar("H")) {
                    followCards.AddAll(jokers);
                    if (followCards.getSize() == 0) {
                        _player_notrumps[player] = true;
                    }
                }
            } else if (_suit.equals("C")) {
                followCards.AddAll(clubs);
                if (_bid_suit.equals("Clubs") || _bid_suit.charAt(0) == BA.ObjectToChar("C")) {
                    followCards.AddAll(jokers);
                    if (followCards.getSize() == 0) {
                        _player_notrumps[player] = true;
                    }
                }
            } else if (_suit.equals("S")) {
                followCards.AddAll(spades);
                if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                    followCards.AddAll(jokers);
                    if (followCards.getSize() == 0) {
                        _player_notrumps[player] = true;
                    }
                }
            } else {
                followCards.AddAll(allCards);
            }
        } else if (_suit.equals("D")) {
            followCards.AddAll(diamonds);
        } else if (_suit.equals("H")) {
            followCards.AddAll(hearts);
        } else if (_suit.equals("C")) {
            followCards.AddAll(clubs);
        } else if (_suit.equals("S")) {
            followCards.AddAll(spades);
        } else {
            followCards.AddAll(allCards);
        }
        // 1 when the seat is on _who_bid's side: seats 0 and 2 when seat 0 or 2 bid, otherwise
        // seats 1 and 3, which also covers _who_bid 99.
        int onBiddingTeam;
        if (_who_bid != 0 && _who_bid != 2 ? player != 1 && player != 3 : player != 0 && player != 2) {
            onBiddingTeam = 0;
        } else {
            onBiddingTeam = 1;
        }
        if (_trump.equals("No Trump")) {
            // When leading in no-trump, plays the strongest card, in direction order, that
            // _card_can_win_based_on_cards_played says must win its suit. Jokers sort last here
            // and never qualify. If no card qualifies, the general lead rules below apply.
            if (boardSize == 0) {
                if (_direction.equalsIgnoreCase("Uptown")) {
                    allCards = _sort_list(allCards, "D");
                } else {
                    allCards = _sort_list(allCards, "A");
                }
                int last = allCards.getSize() - 1;
                for (int k = 0; k <= last; k++) {
                    String card = BA.ObjectToString(allCards.Get(k));
                    if (_card_can_win_based_on_cards_played(card)) {
                        Common.LogImpl("411468970", "NO TRUMP Highest Card WORKS!!!!!!!!", Common.Colors.Blue);
                        return card;
                    }
                }
            }
        } else if (boardSize == 0) {
            // Counts the trumps that are out of play or in this hand: the jokers played, the
            // trump-suit cards played, and this seat's trumps including its jokers.
            List playedTrumps = new List();
            playedTrumps.Initialize();
            List trumpsAccounted = new List();
            trumpsAccounted.Initialize();
            String bidLetter = BA.ObjectToString(_bid_suit.charAt(0));
            if (!_bid_suit.equalsIgnoreCase("Diamonds") && !bidLetter.equalsIgnoreCase("D")) {
                if (!_bid_suit.equalsIgnoreCase("Hearts") && !bidLetter.equalsIgnoreCase("H")) {
                    if (!_bid_suit.equalsIgnoreCase("Clubs") && !bidLetter.equalsIgnoreCase("C")) {
                        if (_bid_suit.equalsIgnoreCase("Spades") || bidLetter.equalsIgnoreCase("S")) {
                            playedTrumps.AddAll(_spades);
                            trumpsAccounted.AddAll(_jokers_cnt);
                            trumpsAccounted.AddAll(playedTrumps);
                            trumpsAccounted.AddAll(trumpCards);
                        }
                    } else {
                        playedTrumps.AddAll(_clubs);
                        trumpsAccounted.AddAll(_jokers_cnt);
                        trumpsAccounted.AddAll(playedTrumps);
                        trumpsAccounted.AddAll(trumpCards);
                    }
                } else {
                    playedTrumps.AddAll(_hearts);
                    trumpsAccounted.AddAll(_jokers_cnt);
                    trumpsAccounted.AddAll(playedTrumps);
                    trumpsAccounted.AddAll(trumpCards);
                }
            } else {
                playedTrumps.AddAll(_diamonds);
                trumpsAccounted.AddAll(_jokers_cnt);
                trumpsAccounted.AddAll(playedTrumps);
                trumpsAccounted.AddAll(trumpCards);
            }
            // All trumps are either played or in this hand
            if (trumpsAccounted.getSize() >= 15) {
                Common.LogImpl("411469012", "No More Trumps", Common.Colors.Green);
                if (_direction.equalsIgnoreCase("Uptown")) {
                    allCards = _sort_list(allCards, "D");
                } else {
                    allCards = _sort_list(allCards, "A");
                }
                int last = allCards.getSize() - 1;
                for (int k = 0; k <= last; k++) {
                    String card = BA.ObjectToString(allCards.Get(k));
                    if (_card_can_win_based_on_cards_played(card)) {
                        Common.LogImpl("411469027", "***TRUMP Highest Card WORKS!!!!!!!!", Common.Colors.Green);
                        return card;
                    }
                }
            }
        }
        if (boardSize == 0) {
            // Opening lead of the deal: the strongest trump or, with no trump in hand, the
            // strongest off-suit card. In no-trump trumpCards is empty, so this is the strongest
            // card in hand.
            if (_all_cards_played.getSize() == 0) {
                if (trumpCards.getSize() != 0) {
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(trumpCards, "D")
                            : _sort_list(trumpCards, "A")).Get(0));
                }
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(offsuitCards, "D")
                        : _sort_list(offsuitCards, "A")).Get(0));
            }
            // A seat on the bidding side that holds trumps leads its strongest trump, unless both
            // opponents are marked as out of trumps. In that case it leads the strongest card of a
            // suit its partner has cut; failing that, the strongest off-suit card; failing that,
            // the strongest card overall.
            if (onBiddingTeam == 1) {
                if (trumpCards.getSize() != 0) {
                    List throwCards = new List();
                    throwCards.Initialize();
                    int opponentsOutOfTrump;
                    int teammate;
                    // Players 0 and 2 face opponents 1 and 3, and players 1 and 3 face 0 and 2.
                    if (player == 0) {
                        opponentsOutOfTrump = _player_notrumps[3] && _player_notrumps[1] ? 1 : 0;
                        teammate = 2;
                    } else if (player == 2) {
                        opponentsOutOfTrump = _player_notrumps[3] && _player_notrumps[1] ? 1 : 0;
                        teammate = 0;
                    } else {
                        opponentsOutOfTrump = _player_notrumps[0] && _player_notrumps[2] ? 1 : 0;
                        teammate = (player + 2) % 4;
                    }
                    if (opponentsOutOfTrump == 1) {
                        if (_player_cut[teammate].getSize() != 0) {
                            int lastCut = _player_cut[teammate].getSize() - 1;
                            for (int k = 0; k <= lastCut; k++) {
                                String cutSuit = BA.ObjectToString(_player_cut[teammate].Get(k));
                                if (cutSuit.equals("Spades")) {
                                    throwCards.AddAll(spades);
                                } else if (cutSuit.equals("Hearts")) {
                                    throwCards.AddAll(hearts);
                                } else if (cutSuit.equals("Clubs")) {
                                    throwCards.AddAll(clubs);
                                } else {
                                    throwCards.AddAll(diamonds);
                                }
                            }
                            if (throwCards.getSize() != 0) {
                                List sorted = _direction.equals("Uptown") ? _sort_list(throwCards, "D")
                                        : _sort_list(throwCards, "A");
                                Common.LogImpl("411469108", "Throw Suit Works HERE YAY!", Common.Colors.Red);
                                return BA.ObjectToString(sorted.Get(0));
                            }
                            if (offsuitCards.getSize() != 0) {
                                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(offsuitCards, "D")
                                        : _sort_list(offsuitCards, "A")).Get(0));
                            }
                            return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(allCards, "D")
                                    : _sort_list(allCards, "A")).Get(0));
                        }
                        if (offsuitCards.getSize() != 0) {
                            return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(offsuitCards, "D")
                                    : _sort_list(offsuitCards, "A")).Get(0));
                        }
                        return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(allCards, "D")
                                : _sort_list(allCards, "A")).Get(0));
                    }
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(trumpCards, "D")
                            : _sort_list(trumpCards, "A")).Get(0));
                }
                // A seat on the bidding side without trumps picks from its three non-trump suits,
                // minus every suit cut by an opponent marked as out of trumps. When _bid_suit
                // names no suit, this list stays empty and the off-suit fallback decides.
                List throwCards = new List();
                throwCards.Initialize();
                if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
                    if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                        if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                            if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                                throwCards.AddAll(diamonds);
                                throwCards.AddAll(hearts);
                                throwCards.AddAll(clubs);
                            }
                        } else {
                            throwCards.AddAll(diamonds);
                            throwCards.AddAll(hearts);
                            throwCards.AddAll(spades);
                        }
                    } else {
                        throwCards.AddAll(diamonds);
                        throwCards.AddAll(clubs);
                        throwCards.AddAll(spades);
                    }
                } else {
                    throwCards.AddAll(hearts);
                    throwCards.AddAll(clubs);
                    throwCards.AddAll(spades);
                }
                // 99 means that opponent is not known to be out of trumps, and its cuts are
                // skipped.
                int firstOpponent;
                int secondOpponent;
                if (player != 0 && player != 2) {
                    if (_player_notrumps[0]) {
                        firstOpponent = 0;
                    } else {
                        firstOpponent = 99;
                    }
                    if (_player_notrumps[2]) {
                        secondOpponent = 2;
                    } else {
                        secondOpponent = 99;
                    }
                } else {
                    firstOpponent = _player_notrumps[3] ? 3 : 99;
                    if (_player_notrumps[1]) {
                        secondOpponent = 1;
                    } else {
                        secondOpponent = 99;
                    }
                }
                // Drop suits an opponent without trumps has already cut
                if (firstOpponent != 99 && _player_cut[firstOpponent].getSize() != 0) {
                    int lastCut = _player_cut[firstOpponent].getSize() - 1;
                    for (int k = 0; k <= lastCut; k++) {
                        String cutSuit = BA.ObjectToString(_player_cut[firstOpponent].Get(k));
                        if (cutSuit.equals("Spades")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("S")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Hearts")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("H")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Clubs")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("C")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Diamonds")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("D")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        }
                    }
                }
                if (secondOpponent != 99 && _player_cut[secondOpponent].getSize() != 0) {
                    int lastCut = _player_cut[secondOpponent].getSize() - 1;
                    for (int k = 0; k <= lastCut; k++) {
                        String cutSuit = BA.ObjectToString(_player_cut[secondOpponent].Get(k));
                        if (cutSuit.equals("Spades")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("S")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Hearts")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("H")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Clubs")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("C")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Diamonds")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("D")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        }
                    }
                }
                // The strongest remaining candidate is led. With none, the strongest off-suit card
                // is led, and failing that the strongest card of all.
                if (throwCards.getSize() != 0) {
                    List sorted = _direction.equals("Uptown") ? _sort_list(throwCards, "D") : _sort_list(throwCards, "A");
                    Common.LogImpl("411469281", "Throw Suit 2nd Part Works HERE YAY!", Common.Colors.Blue);
                    return BA.ObjectToString(sorted.Get(0));
                }
                if (offsuitCards.getSize() != 0) {
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(offsuitCards, "D")
                            : _sort_list(offsuitCards, "A")).Get(0));
                }
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(allCards, "D")
                        : _sort_list(allCards, "A")).Get(0));
            }
            // A defending seat filters its non-trump suits the same way, with one difference. The
            // second opponent's cuts apply only when the first opponent is also out of trumps and
            // has not cut that suit already.
            List throwCards = new List();
            throwCards.Initialize();
            if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
                if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                    if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                        if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                            throwCards.AddAll(diamonds);
                            throwCards.AddAll(hearts);
                            throwCards.AddAll(clubs);
                        }
                    } else {
                        throwCards.AddAll(diamonds);
                        throwCards.AddAll(hearts);
                        throwCards.AddAll(spades);
                    }
                } else {
                    throwCards.AddAll(diamonds);
                    throwCards.AddAll(clubs);
                    throwCards.AddAll(spades);
                }
            } else {
                throwCards.AddAll(hearts);
                throwCards.AddAll(clubs);
                throwCards.AddAll(spades);
            }
            int firstOpponent;
            int secondOpponent;
            if (player != 0 && player != 2) {
                if (_player_notrumps[0]) {
                    firstOpponent = 0;
                } else {
                    firstOpponent = 99;
                }
                if (_player_notrumps[2]) {
                    secondOpponent = 2;
                } else {
                    secondOpponent = 99;
                }
            } else {
                firstOpponent = _player_notrumps[3] ? 3 : 99;
                if (_player_notrumps[1]) {
                    secondOpponent = 1;
                } else {
                    secondOpponent = 99;
                }
            }
            if (firstOpponent != 99 && _player_cut[firstOpponent].getSize() != 0) {
                int lastCut = _player_cut[firstOpponent].getSize() - 1;
                for (int k = 0; k <= lastCut; k++) {
                    String cutSuit = BA.ObjectToString(_player_cut[firstOpponent].Get(k));
                    if (cutSuit.equals("Spades")) {
                        for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                            if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("S")) {
                                throwCards.RemoveAt(c);
                            }
                        }
                    } else if (cutSuit.equals("Hearts")) {
                        for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                            if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("H")) {
                                throwCards.RemoveAt(c);
                            }
                        }
                    } else if (cutSuit.equals("Clubs")) {
                        for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                            if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("C")) {
                                throwCards.RemoveAt(c);
                            }
                        }
                    } else if (cutSuit.equals("Diamonds")) {
                        for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                            if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("D")) {
                                throwCards.RemoveAt(c);
                            }
                        }
                    }
                }
            }
            if (secondOpponent != 99 && _player_cut[secondOpponent].getSize() != 0) {
                int lastCut = _player_cut[secondOpponent].getSize() - 1;
                for (int k = 0; k <= lastCut; k++) {
                    String cutSuit = BA.ObjectToString(_player_cut[secondOpponent].Get(k));
                    if (firstOpponent != 99 && _player_cut[firstOpponent].IndexOf(cutSuit) == -1) {
                        if (cutSuit.equals("Spades")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("S")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Hearts")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("H")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Clubs")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("C")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        } else if (cutSuit.equals("Diamonds")) {
                            for (int c = throwCards.getSize() - 1; c >= 0; c--) {
                                if (BA.ObjectToString(throwCards.Get(c)).charAt(1) == BA.ObjectToChar("D")) {
                                    throwCards.RemoveAt(c);
                                }
                            }
                        }
                    }
                }
            }
            if (throwCards.getSize() != 0) {
                List sorted;
                if (_direction.equals("Uptown")) {
                    sorted = _sort_list(throwCards, "D");
                } else {
                    sorted = _sort_list(throwCards, "A");
                }
                Common.LogImpl("411469424", "Don't play card Cut Works HERE YAY ******* 2!", Common.Colors.Blue);
                Common.LogImpl("411469425", "Throw Suit = " + BA.ObjectToString(sorted), 0);
                Common.LogImpl("411469426", "Throw_Suit Get(0) = " + BA.ObjectToString(sorted.Get(0)), 0);
                return BA.ObjectToString(sorted.Get(0));
            }
            if (offsuitCards.getSize() != 0) {
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(offsuitCards, "D")
                        : _sort_list(offsuitCards, "A")).Get(0));
            }
            // The last fallback leads the weakest card, the last after sorting, where the bidding
            // side leads its strongest.
            List sorted;
            if (_direction.equals("Uptown")) {
                sorted = _sort_list(allCards, "D");
            } else {
                sorted = _sort_list(allCards, "A");
            }
            return BA.ObjectToString(sorted.Get(sorted.getSize() - 1));
        }
        // Second to play: a single follow card is forced. Otherwise the strongest follow card is
        // tried against two blanks that stand for the seats still to play, and it is kept if this
        // seat would win; if not, the weakest follow card is played.
        if (boardSize == 1) {
            if (followCards.getSize() != 0) {
                if (followCards.getSize() == 1) {
                    return BA.ObjectToString(followCards.Get(0));
                }
                // Simulate the trick with blank cards for the players still to play
                trial.Clear();
                trial.AddAll(_board_cards);
                List sortedFollow;
                if (_direction.equals("Uptown")) {
                    sortedFollow = _sort_list(followCards, "D");
                } else {
                    sortedFollow = _sort_list(followCards, "A");
                }
                trial.Add(BA.ObjectToString(sortedFollow.Get(0)) + BA.NumberToString(player));
                trial.Add("1w.png" + BA.NumberToString(player));
                trial.Add("1w.png" + BA.NumberToString(player));
                if ((int) Double.parseDouble(_get_winner(trial)) == player) {
                    return BA.ObjectToString(sortedFollow.Get(0));
                }
                // Sorting sortedFollow again in the same order leaves it as it was, so its last
                // element is the weakest follow card.
                List resorted;
                if (_direction.equals("Uptown")) {
                    resorted = _sort_list(sortedFollow, "D");
                } else {
                    resorted = _sort_list(sortedFollow, "A");
                }
                return BA.ObjectToString(resorted.Get(resorted.getSize() - 1));
            }
            // Void in the led suit: with trumps in hand, the seat ruffs with its weakest trump and
            // notes the cut; a _suit other than S, C or H is noted as Diamonds. With no trumps,
            // the weakest card of all is discarded.
            if (trumpCards.getSize() != 0) {
                List sortedTrumps;
                if (_direction.equals("Uptown")) {
                    sortedTrumps = _sort_list(trumpCards, "D");
                } else {
                    sortedTrumps = _sort_list(trumpCards, "A");
                }
                if (_suit.equals("S")) {
                    _player_cut[player].Add("Spades");
                } else if (_suit.equals("C")) {
                    _player_cut[player].Add("Clubs");
                } else if (_suit.equals("H")) {
                    _player_cut[player].Add("Hearts");
                } else {
                    _player_cut[player].Add("Diamonds");
                }
                return BA.ObjectToString(sortedTrumps.Get(sortedTrumps.getSize() - 1));
            }
            List sortedAll;
            if (_direction.equals("Uptown")) {
                sortedAll = _sort_list(allCards, "D");
            } else {
                sortedAll = _sort_list(allCards, "A");
            }
            return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
        }
        // Third to play: a simulation with two blanks first shows whether the partner is already
        // winning the trick.
        if (boardSize == 2) {
            // Partners are 0 with 2 and 1 with 3.
            int teammate = (player + 2) % 4;
            if (player == 2) {
                teammate = 0;
            }
            // Following suit: if the partner is not winning, the strongest follow card is tried
            // with one blank for the last seat and kept if it wins, otherwise the weakest follow
            // card is played. If the partner is winning, the weakest follow card is played.
            if (followCards.getSize() != 0) {
                if (followCards.getSize() == 1) {
                    return BA.ObjectToString(followCards.Get(0));
                }
                trial.Clear();
                trial.AddAll(_board_cards);
                trial.Add("1w.png" + BA.NumberToString(player));
                trial.Add("1w.png" + BA.NumberToString(player));
                if ((int) Double.parseDouble(_get_winner(trial)) != teammate) {
                    trial.Clear();
                    trial.AddAll(_board_cards);
                    List sortedFollow;
                    if (_direction.equals("Uptown")) {
                        sortedFollow = _sort_list(followCards, "D");
                    } else {
                        sortedFollow = _sort_list(followCards, "A");
                    }
                    trial.Add(BA.ObjectToString(sortedFollow.Get(0)) + BA.NumberToString(player));
                    trial.Add("1w.png" + BA.NumberToString(player));
                    if ((int) Double.parseDouble(_get_winner(trial)) == player) {
                        return BA.ObjectToString(sortedFollow.Get(0));
                    }
                    List resorted;
                    if (_direction.equals("Uptown")) {
                        resorted = _sort_list(sortedFollow, "D");
                    } else {
                        resorted = _sort_list(sortedFollow, "A");
                    }
                    return BA.ObjectToString(resorted.Get(resorted.getSize() - 1));
                }
                List sortedFollow;
                if (_direction.equals("Uptown")) {
                    sortedFollow = _sort_list(followCards, "D");
                } else {
                    sortedFollow = _sort_list(followCards, "A");
                }
                return BA.ObjectToString(sortedFollow.Get(sortedFollow.getSize() - 1));
            }
            // Void with trumps: if the partner is not winning, the strongest trump is added to the
            // simulation and played, with the cut noted, when it takes the trick; otherwise the
            // weakest off-suit card, or else the weakest card overall, is thrown. If the partner
            // is winning, the weakest off-suit card is thrown.
            if (trumpCards.getSize() != 0) {
                trial.Clear();
                trial.AddAll(_board_cards);
                trial.Add("1w.png" + BA.NumberToString(player));
                trial.Add("1w.png" + BA.NumberToString(player));
                if ((int) Double.parseDouble(_get_winner(trial)) != teammate) {
                    if (trumpCards.getSize() != 0) {
                        List sortedTrumps;
                        if (_direction.equals("Uptown")) {
                            sortedTrumps = _sort_list(trumpCards, "D");
                        } else {
                            sortedTrumps = _sort_list(trumpCards, "A");
                        }
                        trial.Add(BA.ObjectToString(sortedTrumps.Get(0)) + BA.NumberToString(player));
                        if ((int) Double.parseDouble(_get_winner(trial)) == player) {
                            if (_suit.equals("S")) {
                                _player_cut[player].Add("Spades");
                            } else if (_suit.equals("C")) {
                                _player_cut[player].Add("Clubs");
                            } else if (_suit.equals("H")) {
                                _player_cut[player].Add("Hearts");
                            } else {
                                _player_cut[player].Add("Diamonds");
                            }
                            return BA.ObjectToString(sortedTrumps.Get(0));
                        }
                        if (offsuitCards.getSize() != 0) {
                            List sortedOffsuit;
                            if (_direction.equals("Uptown")) {
                                sortedOffsuit = _sort_list(offsuitCards, "D");
                            } else {
                                sortedOffsuit = _sort_list(offsuitCards, "A");
                            }
                            return BA.ObjectToString(sortedOffsuit.Get(sortedOffsuit.getSize() - 1));
                        }
                        List sortedAll;
                        if (_direction.equals("Uptown")) {
                            sortedAll = _sort_list(allCards, "D");
                        } else {
                            sortedAll = _sort_list(allCards, "A");
                        }
                        return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
                    }
                    List sortedAll;
                    if (_direction.equals("Uptown")) {
                        sortedAll = _sort_list(allCards, "D");
                    } else {
                        sortedAll = _sort_list(allCards, "A");
                    }
                    return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
                }
                if (offsuitCards.getSize() != 0) {
                    List sortedOffsuit;
                    if (_direction.equals("Uptown")) {
                        sortedOffsuit = _sort_list(offsuitCards, "D");
                    } else {
                        sortedOffsuit = _sort_list(offsuitCards, "A");
                    }
                    return BA.ObjectToString(sortedOffsuit.Get(sortedOffsuit.getSize() - 1));
                }
                List sortedAll;
                if (_direction.equals("Uptown")) {
                    sortedAll = _sort_list(allCards, "D");
                } else {
                    sortedAll = _sort_list(allCards, "A");
                }
                return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
            }
            List sortedAll;
            if (_direction.equals("Uptown")) {
                sortedAll = _sort_list(allCards, "D");
            } else {
                sortedAll = _sort_list(allCards, "A");
            }
            return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
        }
        if (boardSize == 3) {
            int teammate;
            if (player == 0) {
                teammate = 2;
            } else {
                teammate = (player + 2) % 4;
            }
            if (player == 1) {
                teammate = 3;
            }
            if (player == 2) {
                teammate = 0;
            }
            // Following suit: when the partner is not winning, the seat plays its strongest follow
            // card if that takes the trick, and its weakest otherwise. When the partner is
            // winning, it plays its weakest follow card.
            if (followCards.getSize() != 0) {
                if (followCards.getSize() == 1) {
                    return BA.ObjectToString(followCards.Get(0));
                }
                trial.Clear();
                trial.AddAll(_board_cards);
                trial.Add("1w.png" + BA.NumberToString(player));
                if ((int) Double.parseDouble(_get_winner(trial)) != teammate) {
                    trial.Clear();
                    trial.AddAll(_board_cards);
                    List sortedFollow;
                    if (_direction.equals("Uptown")) {
                        sortedFollow = _sort_list(followCards, "D");
                    } else {
                        sortedFollow = _sort_list(followCards, "A");
                    }
                    trial.Add(BA.ObjectToString(sortedFollow.Get(0)) + BA.NumberToString(player));
                    if ((int) Double.parseDouble(_get_winner(trial)) == player) {
                        return BA.ObjectToString(sortedFollow.Get(0));
                    }
                    List resorted;
                    if (_direction.equals("Uptown")) {
                        resorted = _sort_list(sortedFollow, "D");
                    } else {
                        resorted = _sort_list(sortedFollow, "A");
                    }
                    return BA.ObjectToString(resorted.Get(resorted.getSize() - 1));
                }
                List sortedFollow;
                if (_direction.equals("Uptown")) {
                    sortedFollow = _sort_list(followCards, "D");
                } else {
                    sortedFollow = _sort_list(followCards, "A");
                }
                return BA.ObjectToString(sortedFollow.Get(sortedFollow.getSize() - 1));
            }
            // Void: with the partner not winning, the seat ruffs with its weakest trump and notes
            // the cut, or, holding no trump, throws its weakest card. With the partner winning, it
            // throws its weakest off-suit card. Example, Uptown with trumps xx, AS and 4S: the
            // ruff is the 4S.
            trial.Clear();
            trial.AddAll(_board_cards);
            trial.Add("1w.png" + BA.NumberToString(player));
            trial.Add("1w.png" + BA.NumberToString(player));
            if ((int) Double.parseDouble(_get_winner(trial)) != teammate) {
                if (trumpCards.getSize() != 0) {
                    List sortedTrumps;
                    if (_direction.equals("Uptown")) {
                        sortedTrumps = _sort_list(trumpCards, "D");
                    } else {
                        sortedTrumps = _sort_list(trumpCards, "A");
                    }
                    if (_suit.equals("S")) {
                        _player_cut[player].Add("Spades");
                    } else if (_suit.equals("C")) {
                        _player_cut[player].Add("Clubs");
                    } else if (_suit.equals("H")) {
                        _player_cut[player].Add("Hearts");
                    } else {
                        _player_cut[player].Add("Diamonds");
                    }
                    return BA.ObjectToString(sortedTrumps.Get(sortedTrumps.getSize() - 1));
                }
                List sortedAll;
                if (_direction.equals("Uptown")) {
                    sortedAll = _sort_list(allCards, "D");
                } else {
                    sortedAll = _sort_list(allCards, "A");
                }
                return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
            }
            if (offsuitCards.getSize() != 0) {
                List sortedOffsuit;
                if (_direction.equals("Uptown")) {
                    sortedOffsuit = _sort_list(offsuitCards, "D");
                } else {
                    sortedOffsuit = _sort_list(offsuitCards, "A");
                }
                return BA.ObjectToString(sortedOffsuit.Get(sortedOffsuit.getSize() - 1));
            }
            List sortedAll;
            if (_direction.equals("Uptown")) {
                sortedAll = _sort_list(allCards, "D");
            } else {
                sortedAll = _sort_list(allCards, "A");
            }
            return BA.ObjectToString(sortedAll.Get(sortedAll.getSize() - 1));
        }
        // Reached only when the board already holds four or more entries.
        return "";
    }

    /**
     * Scores a whole hand for one direction. If the hand holds a joker, the score is the rank
     * table of _get_suit_score plus bonuses for short suits. Without jokers, a separate table is
     * returned instead: an ace is 5, then, Uptown, a K is 4 and a Q is 2, or, Downtown, a 2 is 4
     * and a 3 is 2.
     */
    public int _wholehandscore(List cards, String direction) throws Exception {
        int score;
        if (direction.equals("Uptown")) {
            int last = cards.getSize() - 1;
            score = 0;
            for (int k = 0; k <= last; k++) {
                String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
                if (!rank.equals("z") && !rank.equals("Z")) {
                    if (!rank.equals("x") && !rank.equals("X")) {
                        if (!rank.equals("A") && !rank.equals("a")) {
                            if (!rank.equals("K") && !rank.equals("k")) {
                                if (rank.equals("Q") || rank.equals("q")) {
                                    score++;
                                }
                            } else {
                                score += 2;
                            }
                        } else {
                            score += 3;
                        }
                    } else {
                        score += 4;
                    }
                } else {
                    score += 6;
                }
            }
        } else {
            int last = cards.getSize() - 1;
            score = 0;
            for (int k = 0; k <= last; k++) {
                String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
                if (!rank.equals("z") && !rank.equals("Z")) {
                    if (!rank.equals("x") && !rank.equals("X")) {
                        if (!rank.equals("A") && !rank.equals("a")) {
                            if (rank.equals("2")) {
                                score += 2;
                            } else if (rank.equals("3")) {
                                score++;
                            }
                        } else {
                            score += 3;
                        }
                    } else {
                        score += 4;
                    }
                } else {
                    score += 6;
                }
            }
        }
        List spades = new List();
        List hearts = new List();
        List clubs = new List();
        List diamonds = new List();
        List jokers = new List();
        spades.Initialize();
        hearts.Initialize();
        clubs.Initialize();
        diamonds.Initialize();
        jokers.Initialize();
        // Cards are split by their second character. Anything that is not S, H, C or D, in either
        // case, is taken as a joker.
        int last = cards.getSize() - 1;
        for (int k = 0; k <= last; k++) {
            String card = BA.ObjectToString(cards.Get(k));
            if (card.charAt(1) != BA.ObjectToChar("S") && card.charAt(1) != BA.ObjectToChar("s")) {
                if (card.charAt(1) != BA.ObjectToChar("H") && card.charAt(1) != BA.ObjectToChar("h")) {
                    if (card.charAt(1) != BA.ObjectToChar("C") && card.charAt(1) != BA.ObjectToChar("c")) {
                        if (card.charAt(1) != BA.ObjectToChar("D") && card.charAt(1) != BA.ObjectToChar("d")) {
                            jokers.Add(card);
                        } else {
                            diamonds.Add(card);
                        }
                    } else {
                        clubs.Add(card);
                    }
                } else {
                    hearts.Add(card);
                }
            } else {
                spades.Add(card);
            }
        }
        // Without jokers, the first score is dropped and the no-joker table decides. Example:
        // Uptown, two aces and a queen score 5 + 5 + 2 = 12.
        if (jokers.getSize() == 0) {
            if (direction.equals("Uptown")) {
                int lastCard = cards.getSize() - 1;
                int noJokerScore = 0;
                for (int k = 0; k <= lastCard; k++) {
                    String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
                    if (!rank.equals("a") && !rank.equals("A")) {
                        if (!rank.equals("k") && !rank.equals("K")) {
                            if (rank.equals("q") || rank.equals("Q")) {
                                noJokerScore += 2;
                            }
                        } else {
                            noJokerScore += 4;
                        }
                    } else {
                        noJokerScore += 5;
                    }
                }
                return noJokerScore;
            }
            int lastCard = cards.getSize() - 1;
            int noJokerScore = 0;
            for (int k = 0; k <= lastCard; k++) {
                String rank = BA.ObjectToString(BA.ObjectToString(cards.Get(k)).charAt(0));
                if (!rank.equals("a") && !rank.equals("A")) {
                    if (rank.equals("2")) {
                        noJokerScore += 4;
                    } else if (rank.equals("3")) {
                        noJokerScore += 2;
                    }
                } else {
                    noJokerScore += 5;
                }
            }
            return noJokerScore;
        }
        // Short suits add to the score when jokers are held
        if (spades.getSize() == 0) {
            score += 3;
        } else if (spades.getSize() == 1) {
            score += 2;
        } else if (spades.getSize() == 2) {
            score++;
        }
        // Each suit adds 3 when void, 2 for a singleton and 1 for a doubleton, and nothing for
        // three or more cards. Example: zz, AS, KS and QS score 12 Uptown from ranks. With no
        // hearts, one low club and two low diamonds, they add 3 + 2 + 1 for 18 in all.
        if (hearts.getSize() == 0) {
            score += 3;
        } else if (hearts.getSize() == 1) {
            score += 2;
        } else if (hearts.getSize() == 2) {
            score++;
        }
        if (diamonds.getSize() == 0) {
            score += 3;
        } else if (diamonds.getSize() == 1) {
            score += 2;
        } else if (diamonds.getSize() == 2) {
            score++;
        }
        if (clubs.getSize() == 0) {
            score += 3;
            return score;
        }
        if (clubs.getSize() == 1) {
            score += 2;
            return score;
        }
        return clubs.getSize() == 2 ? score + 1 : score;
    }

    /**
     * Fills _card_order with each rank letter's value: 2 to 9 as themselves, then T 10, J 11, Q
     * 12, K 13 and A 14. Initialize first clears any earlier content, so repeated calls leave the
     * same thirteen entries.
     */
    public String _xcard_order() throws Exception {
        _card_order.Initialize();
        _card_order.Put("2", 2);
        _card_order.Put("3", 3);
        _card_order.Put("4", 4);
        _card_order.Put("5", 5);
        _card_order.Put("6", 6);
        _card_order.Put("7", 7);
        _card_order.Put("8", 8);
        _card_order.Put("9", 9);
        _card_order.Put("T", 10);
        _card_order.Put("J", 11);
        _card_order.Put("Q", 12);
        _card_order.Put("K", 13);
        _card_order.Put("A", 14);
        return "";
    }

    /**
     * Stores the sender in the runtime's holder and always reports SubNotFound, so no sub is
     * dispatched through this delegator.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
