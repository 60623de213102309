/*
 * Keeps the shared table state for a four-seat trick-taking card game with trump suits, two
 * jokers, a kitty and Uptown or Downtown ranking, and picks bids and cards for a seat. Cards are
 * strings with the rank at index 0 and the suit at index 1, and "xx.png" and "zz.png" are the
 * jokers. Each card played goes through _board_add_cards. That method stores the card with the
 * mover's index, updates the played-card lists and the cut and out-of-trump flags, and on the
 * fourth entry asks _get_winner for the trick and credits a book. _trump_get_playing_card_2 reads
 * that state to choose a card, often by building trial boards and passing them to _get_winner,
 * while _bid_hand and _bid_handnew score a holding into a bid. _initialize must run before
 * anything else because it creates the fields through class_globals, and _reset_all_cards clears
 * the per-hand state between hands.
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
 * Each instance owns four seat slots in _p, indexed 0 to 3, and seats two apart are partners:
 * every partner calculation below maps 0 to 2, 1 to 3, 2 to 0 and 3 to 1. Most methods return an
 * empty string and work through the fields, so callers read results back through the getter and
 * _return_ methods.
 */
public class board extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance. The first innerInitialize call loads the sub table through
     * loadHtSubs and stores it here, and later instances pass the cached table to the BA
     * constructor instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Entries for the trick in progress. Each is a card name followed by the mover's index, or
     * "1w.png" plus the index for a card that cannot take the trick. _board_add_cards empties it
     * after the fourth entry, so its size is the number of cards already played to the current
     * trick.
     */
    public List _board_cards = null;
    /**
     * Set true when _board_add_cards completes a trick. Only _clear_winner and _initialize set it
     * false again, so a caller can poll _get_win to learn that a trick has just ended.
     */
    public boolean _win = false;
    /**
     * Every card played this hand in play order, without the mover suffix. An empty list is how
     * _trump_get_playing_card_2 recognises the very first lead of a hand.
     */
    public List _all_cards_played = null;
    /**
     * Played cards split by the suit letter at index 1, in either case.
     * _card_can_win_based_on_cards_played counts ranks in these lists to decide whether a held
     * card is now the highest left in its suit.
     */
    public List _spades = null;
    public List _hearts = null;
    public List _diamonds = null;
    public List _clubs = null;
    /**
     * Jokers played so far. _trump_get_playing_card_2 adds these to the played and held trumps
     * when it counts how many trumps are accounted for.
     */
    public List _jokers_cnt = null;
    /**
     * Seat index of the first card of the current trick, written by _board_add_cards whenever the
     * board is empty.
     */
    public int _first_player = 0;
    /**
     * The card that fixes the led suit; _board_add_cards and _get_winner compare its index-1
     * character. When a joker leads a trump hand it is rewritten so that character is the trump
     * letter.
     */
    public String _first_card = "";
    /**
     * Seat that took the last evaluated board. _get_winner writes it on every call, trial boards
     * included, so after a card choice it may reflect a simulation rather than the last real
     * trick.
     */
    public int _winner = 0;
    public player[] _p = null;
    /**
     * Upper-case letter of the led suit, or "N" after a joker lead in No Trump. The follow and cut
     * logic compares it only with "S", "H", "D" and "C".
     */
    public String _suit = "";
    /**
     * _bid_suit and _trump can hold different forms. _set_trump stores the full suit name here and
     * only its first letter in _trump, while _add_player_bid and the bidding methods store the
     * full name in both. The readers therefore use charAt(0) or test for "No Trump", which work
     * with either form.
     */
    public String _bid_suit = "";
    /**
     * Number of the standing bid, written by the bidding methods and _set_bid.
     */
    public int _bid = 0;
    public String _trump = "";
    /**
     * "Uptown" or "Downtown". It chooses the sort sign passed to _sort_list: Uptown ranks ace,
     * king and down to two, and Downtown ranks ace, two and up to king.
     */
    public String _direction = "";
    /**
     * Seat that made the standing bid. _trump_get_playing_card_2 derives the bidding side from
     * whether this seat is even or odd.
     */
    public int _who_bid = 0;
    /**
     * Extra cards appended one at a time by _set_kitty_cards. Both bidding methods count them as
     * part of the bidder's holding.
     */
    public List _kitty_cards = null;
    /**
     * Bids in the order made, each "<number> - <suit> - <direction>" or "Pass". _bid_hand reads
     * the bid number from the first character of the latest non-Pass entry.
     */
    public List _bid_list = null;
    /**
     * One list per seat of full suit names ("Spades", "Hearts", "Diamonds", "Clubs") that the seat
     * has trumped. _board_add_cards fills it, and so does _trump_get_playing_card_2 when it
     * chooses to trump. The lead logic reads these lists to seek or avoid those suits.
     */
    public List[] _player_cut = null;
    /**
     * Per seat, true once the seat has shown it holds no trumps. It is set when a non-trump,
     * non-joker card is played on a trump lead, or when the seat has nothing to follow a trump
     * lead with.
     */
    public boolean[] _player_notrumps = null;
    /**
     * When true, _get_highest_bid and _get_highest_bid3 ignore direction when breaking ties
     * between equal bid numbers.
     */
    public boolean _hilowsame = false;
    /**
     * Per-seat results of _bid_handnew: the proposed bid number (0 for a hand too weak to bid),
     * the trump choice and the direction, in matching slots of these three arrays.
     */
    public int[] _compbidnum = null;
    public String[] _compbidtrump = null;
    public String[] _compbiddirection = null;
    /**
     * Set by _find_follow_suit and _play_whole_suit when a suit holds exactly three top cards.
     * _suit_to_follow keeps that suit's letter.
     */
    public boolean _follow_suit = false;
    public String _suit_to_follow = "";
    /**
     * Maps each rank character to a number; filled by _xcard_order.
     */
    public Map _card_order = null;
    public main_2 _main = null;
    public listhelper _listhelper = null;
    public codconstants _codconstants = null;
    public codjson _codjson = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Builds the BA context once per instance and then runs class_globals, so every field gets its
     * default object. In shell mode it calls _class_globals through reflection and returns;
     * otherwise it raises the class_globals event. _initialize relies on this running before it
     * touches any list.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "bid.whist.board");
            // Only the first instance loads the sub table. The static cache then serves every
            // later instance.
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
     * Credits one book to the seat, the same as _add_player_books with a count of 1.
     */
    public String _add_books(int _p_idx) throws Exception {
        _p[_p_idx]._add_books(1);
        return "";
    }

    /**
     * Stores the full suit name in both _trump and _bid_suit, unlike _set_trump, which keeps only
     * the first letter in _trump.
     */
    public String _add_player_bid(int _p_idx, String _b_suit, String _direct) throws Exception {
        _trump = _b_suit;
        _bid_suit = _b_suit;
        _direction = _direct;
        return "";
    }

    /**
     * Adds _book books to the seat in a single call through its _add_books.
     */
    public String _add_player_books(int _p_idx, int _book) throws Exception {
        _p[_p_idx]._add_books(_book);
        return "";
    }

    /**
     * Deals one card string into the seat's hand through its _add_cards.
     */
    public String _add_player_cards(int _p_idx, String _card) throws Exception {
        _p[_p_idx]._add_cards(_card);
        return "";
    }

    /**
     * Makes a bid for the seat from the combined cards of the seat, its partner and the kitty. It
     * appends the bid to both this board's _bid_list and main_2._bid_list, and records it in
     * _who_bid, _trump, _bid_suit, _direction, _bid and main_2._xxbid. With any joker present the
     * longest suit becomes trump; with none the bid is No Trump. The direction comes from weighing
     * high against low cards in the cards chosen.
     */
    public String _bid_hand(int _p_idx) throws Exception {
        List _suit_counts = new List();
        List _findcard = new List();
        _findcard.Initialize();
        List _spadez = new List();
        List _heartz = new List();
        List _diamondz = new List();
        List _clubz = new List();
        List _jokerz = new List();
        _suit_counts.Initialize();
        _spadez.Initialize();
        _heartz.Initialize();
        _diamondz.Initialize();
        _clubz.Initialize();
        _jokerz.Initialize();
        _spadez.AddAll(_p[_p_idx]._get_spades());
        _heartz.AddAll(_p[_p_idx]._get_hearts());
        _diamondz.AddAll(_p[_p_idx]._get_diamonds());
        _clubz.AddAll(_p[_p_idx]._get_clubs());
        _jokerz.AddAll(_p[_p_idx]._get_jokers());
        int _partner;
        // Every branch gives (index + 2) mod 4: 0 gives 2, 1 gives 3, 2 gives 0 and 3 gives 1.
        if (_p_idx == 0) {
            _partner = 2;
        } else if (_p_idx == 1) {
            _partner = 3;
        } else {
            _partner = (_p_idx + 2) % 4;
        }
        _spadez.AddAll(_p[_partner]._get_spades());
        _heartz.AddAll(_p[_partner]._get_hearts());
        _diamondz.AddAll(_p[_partner]._get_diamonds());
        _clubz.AddAll(_p[_partner]._get_clubs());
        _jokerz.AddAll(_p[_partner]._get_jokers());
        int _kitty_last = _kitty_cards.getSize() - 1;
        // Kitty cards are split by their suit character at index 1. Jokers carry "x" or "z" there,
        // and a card with any other character is left out of every list.
        for (int _c = 0; _c <= _kitty_last; _c++) {
            String _card = BA.ObjectToString(_kitty_cards.Get(_c));
            if (_card.charAt(1) == BA.ObjectToChar("S")) {
                _spadez.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("D")) {
                _diamondz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("H")) {
                _heartz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("C")) {
                _clubz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("x") || _card.charAt(1) == BA.ObjectToChar("z")) {
                _jokerz.Add(_card);
            }
        }
        // each entry is "<two-digit count><suit letter>", jokers count toward every suit
        _suit_counts.Add(Common.NumberFormat(_spadez.getSize() + _jokerz.getSize(), 2, 0) + "S");
        _suit_counts.Add(Common.NumberFormat(_clubz.getSize() + _jokerz.getSize(), 2, 0) + "C");
        _suit_counts.Add(Common.NumberFormat(_diamondz.getSize() + _jokerz.getSize(), 2, 0) + "D");
        _suit_counts.Add(Common.NumberFormat(_heartz.getSize() + _jokerz.getSize(), 2, 0) + "H");
        // Any joker in the combined cards makes this a suit bid; none makes it No Trump.
        int _joker_count = _jokerz.getSize();
        String _bestdirection = "Uptown";
        String _bestsuit;
        if (_joker_count != 0) {
            // Descending string sort; the entry at 0 names the suit taken as trump. Example: 07S,
            // 05C, 10D and 06H put "10D" first, so Diamonds is chosen.
            _suit_counts.Sort(false);
            // Two-digit padding keeps the string sort numeric: "10D" sorts above "07S", while an
            // unpadded "7S" would sort above "10D". On equal counts the suit letter breaks the tie
            // in descending order, so S comes before H, then D, then C.
            String _longest = BA.ObjectToString(_suit_counts.Get(0));
            String _suit_letter = BA.ObjectToString(_longest.charAt(_longest.length() - 1));
            if (_suit_letter.equals("S")) {
                _bestsuit = "Spades";
                _findcard = _spadez;
            } else if (_suit_letter.equals("C")) {
                _bestsuit = "Clubs";
                _findcard = _clubz;
            } else if (_suit_letter.equals("D")) {
                _bestsuit = "Diamonds";
                _findcard = _diamondz;
            } else if (_suit_letter.equals("H")) {
                _bestsuit = "Hearts";
                _findcard = _heartz;
            } else {
                _bestsuit = "";
            }
            // Ranks down to 8 are tallied as high. When high cards do not outnumber the rest, the
            // bid goes Downtown. Example: K, Q and 9 against 2 and 5 give three high and two low,
            // so Uptown stays.
            int _last = _findcard.getSize() - 1;
            int _high_cards = 0;
            int _low_cards = 0;
            for (int _c = 0; _c <= _last; _c++) {
                String _card = BA.ObjectToString(_findcard.Get(_c));
                if (_card.charAt(0) == BA.ObjectToChar("A")) {
                    _high_cards++;
                } else if (_card.charAt(0) == BA.ObjectToChar("K") || _card.charAt(0) == BA.ObjectToChar("Q")
                        || _card.charAt(0) == BA.ObjectToChar("J") || _card.charAt(0) == BA.ObjectToChar("T")
                        || _card.charAt(0) == BA.ObjectToChar("9") || _card.charAt(0) == BA.ObjectToChar("8")) {
                    _high_cards++;
                    continue;
                }
                _low_cards++;
            }
            if (_high_cards <= _low_cards) {
                _bestdirection = "Downtown";
            }
        } else {
            // Without jokers every suit is pooled, so the high and low tally over the whole
            // combined holding decides the direction.
            _findcard.AddAll(_heartz);
            _findcard.AddAll(_spadez);
            _findcard.AddAll(_clubz);
            _findcard.AddAll(_diamondz);
            _findcard.AddAll(_jokerz);
            int _last = _findcard.getSize() - 1;
            int _high_cards = 0;
            int _low_cards = 0;
            for (int _c = 0; _c <= _last; _c++) {
                String _card = BA.ObjectToString(_findcard.Get(_c));
                if (_card.charAt(0) == BA.ObjectToChar("A")) {
                    _high_cards++;
                } else if (_card.charAt(0) == BA.ObjectToChar("K") || _card.charAt(0) == BA.ObjectToChar("Q")
                        || _card.charAt(0) == BA.ObjectToChar("J") || _card.charAt(0) == BA.ObjectToChar("T")
                        || _card.charAt(0) == BA.ObjectToChar("9") || _card.charAt(0) == BA.ObjectToChar("8")) {
                    _high_cards++;
                    continue;
                }
                _low_cards++;
            }
            if (_high_cards <= _low_cards) {
                _bestdirection = "Downtown";
            }
            _bestsuit = "No Trump";
        }
        // Only the latest non-Pass entry, the standing bid, matters, since every branch below
        // returns. Its first character is the bid number, so bid numbers stay single digits.
        if (_bid_list.getSize() != 0) {
            int _last = _bid_list.getSize() - 1;
            // Scans backwards so that the newest non-Pass entry is used. If every entry is Pass,
            // the loop ends without adding a bid, and the method returns with no field changed.
            for (int _q = _last; _q >= 0; _q--) {
                String _prev_bid = BA.ObjectToString(_bid_list.Get(_q));
                if (!_prev_bid.equals("Pass")) {
                    // Only the first character is parsed: "5 - Hearts - Uptown" gives 5.
                    int _bidnum = (int) Double.parseDouble(BA.ObjectToString(_prev_bid.charAt(0)));
                    if (_bestsuit.equals("No Trump")) {
                        // A No Trump hand facing a standing 7 bids 7 again rather than passing,
                        // while a suit hand at 7 passes below.
                        if (_bidnum == 7) {
                            _p[_p_idx]._add_bid(7, _bestsuit, _bestdirection);
                            _bid_list.Add("7 - " + _bestsuit + " - " + _bestdirection);
                            main_2._bid_list.Add("7 - " + _bestsuit + " - " + _bestdirection);
                            _who_bid = _p_idx;
                            _trump = _bestsuit;
                            _bid_suit = _bestsuit;
                            _direction = _bestdirection;
                            _bid = 7;
                            main_2._xxbid = 7;
                            return "";
                        }
                        _bidnum++;
                        _p[_p_idx]._add_bid(_bidnum, _bestsuit, _bestdirection);
                        _bid_list.Add(BA.NumberToString(_bidnum) + " - " + _bestsuit + " - " + _bestdirection);
                        main_2._bid_list.Add(BA.NumberToString(_bidnum) + " - " + _bestsuit + " - " + _bestdirection);
                        _who_bid = _p_idx;
                        _trump = _bestsuit;
                        _direction = _bestdirection;
                        _bid = _bidnum;
                        main_2._xxbid = _bidnum;
                        _bid_suit = _bestsuit;
                        return "";
                    }
                    // A suit hand facing a standing 7 adds "Pass" to this board's list only.
                    // main_2._bid_list and the bid fields keep their values.
                    if (_bidnum == 7) {
                        _bid_list.Add("Pass");
                        return "";
                    }
                    // Otherwise the bid is one above the standing bid. Example: a standing "5 -
                    // Hearts - Uptown" leads to "6 - Spades - Downtown" for a Spades Downtown
                    // hand.
                    _bidnum++;
                    _p[_p_idx]._add_bid(_bidnum, _bestsuit, _bestdirection);
                    _bid_list.Add(BA.NumberToString(_bidnum) + " - " + _bestsuit + " - " + _bestdirection);
                    main_2._bid_list.Add(BA.NumberToString(_bidnum) + " - " + _bestsuit + " - " + _bestdirection);
                    _who_bid = _p_idx;
                    _trump = _bestsuit;
                    _bid_suit = _bestsuit;
                    main_2._xxbid = _bidnum;
                    _direction = _bestdirection;
                    _bid = _bidnum;
                    return "";
                }
            }
            return "";
        }
        // An empty bid list means this seat opens, at 4 with the chosen suit and direction.
        _p[_p_idx]._add_bid(4, _bestsuit, _bestdirection);
        _bid_list.Add("4 - " + _bestsuit + " - " + _bestdirection);
        main_2._bid_list.Add("4 - " + _bestsuit + " - " + _bestdirection);
        _who_bid = _p_idx;
        _trump = _bestsuit;
        _bid_suit = _bestsuit;
        _direction = _bestdirection;
        _bid = 4;
        main_2._xxbid = 4;
        return "";
    }

    /**
     * Scores the seat's own hand plus the kitty and stores a proposed bid in _compbidnum,
     * _compbidtrump and _compbiddirection for that seat, touching no bid list. With jokers, the
     * best of eight suit-and-direction scores picks trump, the whole-hand scores pick 0, 4 or 5,
     * and a long trump suit raises the number. Without jokers it proposes No Trump from the
     * whole-hand scores alone.
     */
    public String _bid_handnew(int _thisplayer) throws Exception {
        List _all_cards = new List();
        List _spadez = new List();
        List _heartz = new List();
        List _diamondz = new List();
        List _clubz = new List();
        List _jokerz = new List();
        _all_cards.Initialize();
        _spadez.Initialize();
        _heartz.Initialize();
        _diamondz.Initialize();
        _clubz.Initialize();
        _jokerz.Initialize();
        _spadez.AddAll(_p[_thisplayer]._get_spades());
        _heartz.AddAll(_p[_thisplayer]._get_hearts());
        _diamondz.AddAll(_p[_thisplayer]._get_diamonds());
        _clubz.AddAll(_p[_thisplayer]._get_clubs());
        _jokerz.AddAll(_p[_thisplayer]._get_jokers());
        // _all_cards feeds _wholehandscore and already includes the kitty, while the per-suit
        // lists only receive the kitty cards in the loop below.
        _all_cards.AddAll(_p[_thisplayer]._get_all_player_cards());
        _all_cards.AddAll(_kitty_cards);
        int _kitty_last = _kitty_cards.getSize() - 1;
        for (int _c = 0; _c <= _kitty_last; _c++) {
            String _card = BA.ObjectToString(_kitty_cards.Get(_c));
            if (_card.charAt(1) == BA.ObjectToChar("S")) {
                _spadez.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("D")) {
                _diamondz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("H")) {
                _heartz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("C")) {
                _clubz.Add(_card);
            } else if (_card.charAt(1) == BA.ObjectToChar("x") || _card.charAt(1) == BA.ObjectToChar("z")) {
                _jokerz.Add(_card);
            }
        }
        int _joker_count = _jokerz.getSize();
        String _trump_run = "No Trump";
        String _direction_run = "Downtown";
        int _playersbid;
        if (_joker_count != 0) {
            // Keys pair a suit letter with u or d for Uptown and Downtown, and each value is
            // _get_suit_score of that suit's cards in that direction.
            Map _suit_scores = new Map();
            _suit_scores.Initialize();
            List _suits_values = new List();
            _suits_values.Initialize();
            int _uptownscore = _wholehandscore(_all_cards, "Uptown");
            int _downtownscore = _wholehandscore(_all_cards, "Downtown");
            int _spadeus = _get_suit_score(_spadez, "Uptown");
            _suit_scores.Put("su", _spadeus);
            int _spadeds = _get_suit_score(_spadez, "Downtown");
            _suit_scores.Put("sd", _spadeds);
            _suits_values.Add(_spadeus);
            _suits_values.Add(_spadeds);
            int _heartus = _get_suit_score(_heartz, "Uptown");
            _suit_scores.Put("hu", _heartus);
            int _heartds = _get_suit_score(_heartz, "Downtown");
            _suit_scores.Put("hd", _heartds);
            _suits_values.Add(_heartus);
            _suits_values.Add(_heartds);
            int _clubus = _get_suit_score(_clubz, "Uptown");
            _suit_scores.Put("cu", _clubus);
            int _clubds = _get_suit_score(_clubz, "Downtown");
            _suit_scores.Put("cd", _clubds);
            _suits_values.Add(_clubus);
            _suits_values.Add(_clubds);
            int _diamondus = _get_suit_score(_diamondz, "Uptown");
            // From here the direction defaults to Uptown, so only a winning key ending in d
            // switches it to Downtown.
            _direction_run = "Uptown";
            _suit_scores.Put("du", _diamondus);
            int _diamondds = _get_suit_score(_diamondz, "Downtown");
            _suit_scores.Put("dd", _diamondds);
            _suits_values.Add(_diamondus);
            _suits_values.Add(_diamondds);
            // A descending numeric sort makes index 0 the highest of the eight scores.
            _suits_values.Sort(false);
            int _best_score = (int) BA.ObjectToNumber(_suits_values.Get(0));
            int _last_key = _suit_scores.getSize() - 1;
            int _index = 0;
            String _best_key;
            // Takes the first key, in insertion order from su to dd, whose score equals the best,
            // so ties favour earlier keys. Example: su and hd both at 5, with nothing higher, pick
            // Spades Uptown.
            while (true) {
                if (_index > _last_key) {
                    _best_key = "";
                    break;
                }
                if ((int) BA.ObjectToNumber(_suit_scores.GetValueAt(_index)) == _best_score) {
                    _best_key = BA.ObjectToString(_suit_scores.GetKeyAt(_index));
                    break;
                }
                _index++;
            }
            if (_best_key.equals("su")) {
                _trump_run = "Spades";
            } else if (_best_key.equals("sd")) {
                _trump_run = "Spades";
                _direction_run = "Downtown";
            } else if (_best_key.equals("hu")) {
                _trump_run = "Hearts";
            } else if (_best_key.equals("hd")) {
                _trump_run = "Hearts";
                _direction_run = "Downtown";
            } else if (_best_key.equals("cu")) {
                _trump_run = "Clubs";
            } else if (_best_key.equals("cd")) {
                _trump_run = "Clubs";
                _direction_run = "Downtown";
            } else if (_best_key.equals("du")) {
                _trump_run = "Diamonds";
            } else if (!_best_key.equals("dd")) {
                _trump_run = "";
                _direction_run = "";
            } else {
                _trump_run = "Diamonds";
                _direction_run = "Downtown";
            }
            // The larger whole-hand score sets the level, and Uptown wins a tie: 20 to 24 gives 4,
            // above 24 gives 5, below 20 gives 0. Example: Uptown 22 against Downtown 18 gives 4.
            // This comparison does not change the direction already chosen from the suit scores.
            if (_uptownscore >= _downtownscore) {
                if (_uptownscore <= 24) {
                    if (_uptownscore >= 20) {
                        _playersbid = 4;
                    } else {
                        _playersbid = 0;
                    }
                } else {
                    _playersbid = 5;
                }
            } else if (_downtownscore <= 24) {
                if (_downtownscore >= 20) {
                    _playersbid = 4;
                } else {
                    _playersbid = 0;
                }
            } else {
                _playersbid = 5;
            }
            // long trump suits raise the bid
            if (_playersbid != 0 && !_trump_run.equals("No Trump")) {
                // Seven to nine cards of the trump suit add 1 and ten or more add 2; jokers are
                // not counted in these lists. Example: a bid of 4 in Spades with eight spades
                // becomes 5.
                if (_trump_run.equals("Spades")) {
                    if (_spadez.getSize() <= 9) {
                        if (_spadez.getSize() > 6) {
                            _playersbid++;
                        }
                    } else {
                        _playersbid += 2;
                    }
                } else if (_trump_run.equals("Hearts")) {
                    if (_heartz.getSize() <= 9) {
                        if (_heartz.getSize() > 6) {
                            _playersbid++;
                        }
                    } else {
                        _playersbid += 2;
                    }
                } else if (_trump_run.equals("Clubs")) {
                    if (_clubz.getSize() <= 9) {
                        if (_clubz.getSize() > 6) {
                            _playersbid++;
                        }
                    } else {
                        _playersbid += 2;
                    }
                } else if (_trump_run.equals("Diamonds")) {
                    if (_diamondz.getSize() <= 9) {
                        if (_diamondz.getSize() > 6) {
                            _playersbid++;
                        }
                    } else {
                        _playersbid += 2;
                    }
                }
            }
        } else {
            // Without jokers, _wholehandscore uses its no-joker table (ace 5, king 4, queen 2
            // Uptown). Above 26 bids 5 Uptown, and 22 to 26 bids 4 Uptown; otherwise the Downtown
            // score decides, and a bid from it keeps the Downtown direction. Example: two aces and
            // three kings score 10 + 12 = 22, a bid of 4 Uptown.
            int _uptownscore = _wholehandscore(_all_cards, "Uptown");
            if (_uptownscore <= 26) {
                if (_uptownscore >= 22) {
                    _direction_run = "Uptown";
                    _playersbid = 4;
                } else {
                    int _downtownscore = _wholehandscore(_all_cards, "Downtown");
                    if (_downtownscore > 26) {
                        _playersbid = 5;
                    } else if (_downtownscore < 22) {
                        if (_uptownscore >= _downtownscore) {
                            _direction_run = "Uptown";
                        }
                        _playersbid = 0;
                    } else {
                        _playersbid = 4;
                    }
                }
            } else {
                _direction_run = "Uptown";
                _playersbid = 5;
            }
        }
        // Results go only into this seat's slots of the three arrays, overwriting whatever a
        // previous call stored there.
        _compbidnum[_thisplayer] = _playersbid;
        _compbidtrump[_thisplayer] = _trump_run;
        _compbiddirection[_thisplayer] = _direction_run;
        return "";
    }

    /**
     * Records a card played by _mover. It fixes the led suit on the first card, stores the board
     * entry, updates the cut and out-of-trump flags, removes the card from the mover's hand, files
     * it under its suit, and settles the trick once four entries exist. The led card must be set
     * before the entry is stored, because the entry logic and _get_winner both read _first_card.
     */
    public String _board_add_cards(String _card, int _mover) throws Exception {
        // _trump is either "No Trump" or starts with the suit letter, so this yields "N" or the
        // trump letter. _trump must be non-empty here, since charAt(0) on an empty string throws.
        String _trump_letter = BA.ObjectToString(_trump.charAt(0));
        if (_board_cards.getSize() == 0) {
            if (!_trump.equalsIgnoreCase("No Trump")) {
                if (!_card.equalsIgnoreCase("xx.png") && !_card.equalsIgnoreCase("zz.png")) {
                    _first_card = _card;
                    _suit = BA.ObjectToString(_card.charAt(1)).toUpperCase();
                } else {
                    // A joker lead in a trump hand is treated as a trump lead. With a Spades bid,
                    // "xx.png" becomes "xS.png" as the first card, and _suit becomes the trump
                    // letter.
                    _first_card = BA.ObjectToString(_card.charAt(0)) + BA.ObjectToString(_bid_suit.charAt(0)) + ".png";
                    _suit = BA.ObjectToString(_trump.charAt(0)).toUpperCase();
                }
            } else if (!_card.equalsIgnoreCase("xx.png") && !_card.equalsIgnoreCase("zz.png")) {
                _first_card = _card;
                _suit = BA.ObjectToString(_card.charAt(1)).toUpperCase();
            } else {
                _first_card = _card;
                // A joker lead in No Trump leaves the suit open as "N". The next card played then
                // becomes _first_card and sets the suit through the branch below.
                _suit = "N";
            }
            _first_player = _mover;
        } else if (_trump.equalsIgnoreCase("No Trump") && (_suit.equals("") || _suit.equalsIgnoreCase("N"))) {
            _first_card = _card;
            _suit = BA.ObjectToString(_card.charAt(1)).toUpperCase();
        }
        // Board entries are the six-character card name plus the mover index, so _get_winner finds
        // the mover at index 6.
        String _add_card = _card + BA.NumberToString(_mover);
        String _first_suit = BA.ObjectToString(_first_card.charAt(1));
        String _card_suit = BA.ObjectToString(_card.charAt(1));
        if (!_trump.equalsIgnoreCase("No Trump")) {
            if (!_card.equalsIgnoreCase("xx.png") && !_card.equalsIgnoreCase("zz.png")) {
                // In a trump hand, an off-suit non-trump card cannot win. It is stored as
                // "1w.png", which _sort_list places after every card ranked ace to two.
                if (!_card_suit.equalsIgnoreCase(_first_suit) && !_card_suit.equalsIgnoreCase(_trump_letter)) {
                    _board_cards.Add("1w.png" + BA.NumberToString(_mover));
                } else {
                    _board_cards.Add(_add_card);
                }
            } else {
                _board_cards.Add(_add_card);
            }
            String _played_suit = BA.ObjectToString(_card.charAt(1));
            // A trump or joker played on a led suit that is not trump records that led suit in
            // _player_cut for the mover. The lead logic in _trump_get_playing_card_2 reads these lists.
            if (!_suit.equalsIgnoreCase(_played_suit) && _board_cards.getSize() != 0 && !_suit.equalsIgnoreCase(_trump_letter)
                    && (_played_suit.equalsIgnoreCase(_trump_letter) || _played_suit.equalsIgnoreCase("z") || _played_suit.equalsIgnoreCase("x"))) {
                if (_suit.equalsIgnoreCase("S")) {
                    _player_cut[_mover].Add("Spades");
                } else if (_suit.equalsIgnoreCase("H")) {
                    _player_cut[_mover].Add("Hearts");
                } else if (_suit.equalsIgnoreCase("D")) {
                    _player_cut[_mover].Add("Diamonds");
                } else if (_suit.equalsIgnoreCase("C")) {
                    _player_cut[_mover].Add("Clubs");
                }
            }
            // Showing a non-trump, not a joker, when trump was led flags the mover as out of trumps.
            if (_suit.equalsIgnoreCase(_trump_letter) && !_played_suit.equalsIgnoreCase(_trump_letter)
                    && !_played_suit.equalsIgnoreCase("z") && !_played_suit.equalsIgnoreCase("x")) {
                _player_notrumps[_mover] = true;
            }
        } else if (BA.ObjectToString(_card.charAt(1)).equalsIgnoreCase(BA.ObjectToString(_first_card.charAt(1)))
                && !_card.equalsIgnoreCase("xx.png") && !_card.equalsIgnoreCase("zz.png")) {
            _board_cards.Add(_add_card);
        } else {
            _board_cards.Add("1w.png" + BA.NumberToString(_mover));
        }
        _all_cards_played.Add(_card);
        // The seat's _remove_card receives the mover index along with the card.
        _p[_mover]._remove_card(_card, _mover);
        // Suit letters are matched in either case. A card without a suit letter is filed only if
        // it is one of the two joker names.
        if (_card.charAt(1) != BA.ObjectToChar("S") && _card.charAt(1) != BA.ObjectToChar("s")) {
            if (_card.charAt(1) != BA.ObjectToChar("H") && _card.charAt(1) != BA.ObjectToChar("h")) {
                if (_card.charAt(1) != BA.ObjectToChar("D") && _card.charAt(1) != BA.ObjectToChar("d")) {
                    if (_card.charAt(1) != BA.ObjectToChar("C") && _card.charAt(1) != BA.ObjectToChar("c")) {
                        if (_card.equalsIgnoreCase("xx.png") || _card.equalsIgnoreCase("zz.png")) {
                            _jokers_cnt.Add(_card);
                        }
                    } else {
                        _clubs.Add(_card);
                    }
                } else {
                    _diamonds.Add(_card);
                }
            } else {
                _hearts.Add(_card);
            }
        } else {
            _spades.Add(_card);
        }
        // A trick is complete: the winner gains a book and the board empties. _first_card,
        // _first_player and _suit stay until the next lead overwrites them or _clear_board_cards
        // runs.
        if (_board_cards.getSize() == 4) {
            Common.LogImpl("033030279", "Board Cards = " + BA.ObjectToString(_board_cards), Common.Colors.Red);
            // _get_winner must read the board before Clear runs. It returns the seat as a string,
            // so "2" parses to 2.0 and is cast to 2.
            _winner = (int) Double.parseDouble(_get_winner(_board_cards));
            Common.LogImpl("033030282", "Winner = " + BA.NumberToString(_winner), Common.Colors.Red);
            _p[_winner]._add_books(1);
            _board_cards.Clear();
            _win = true;
        }
        return "";
    }

    /**
     * Answers whether a suited card is now the highest left in its suit by counting how many cards
     * of the outranking ranks appear among the played cards of that suit. It returns false for
     * jokers and for any unknown suit letter. The answer is only as complete as the played lists
     * that _board_add_cards fills.
     */
    public boolean _card_can_win_based_on_cards_played(String _card) throws Exception {
        String _card_suit = BA.ObjectToString(_card.charAt(1));
        List _cards = new List();
        _cards.Initialize();
        if (_card_suit.equals("S")) {
            _cards.AddAll(_spades);
        } else if (_card_suit.equals("H")) {
            _cards.AddAll(_hearts);
        } else if (_card_suit.equals("D")) {
            _cards.AddAll(_diamonds);
        } else {
            if (!_card_suit.equals("C")) {
                return false;
            }
            _cards.AddAll(_clubs);
        }
        // the card wins if every higher card of its suit has already been played
        String _card_rank = BA.ObjectToString(_card.charAt(0));
        // Uptown ranking runs A K Q J T 9 down to 2, so a card needs every rank above it already
        // seen: a queen needs two, a ten four and a two twelve. Example: QH wins once both AH and
        // KH are in _hearts.
        if (_direction.equalsIgnoreCase("Uptown")) {
            if (_card_rank.equalsIgnoreCase("A")) {
                return true;
            }
            if (_card_rank.equalsIgnoreCase("K")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    if (BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0)).equalsIgnoreCase("A")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 1;
            }
            if (_card_rank.equalsIgnoreCase("Q")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 2;
            }
            if (_card_rank.equalsIgnoreCase("J")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 3;
            }
            if (_card_rank.equalsIgnoreCase("T")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 4;
            }
            if (_card_rank.equalsIgnoreCase("9")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 5;
            }
            if (_card_rank.equalsIgnoreCase("8")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 6;
            }
            if (_card_rank.equalsIgnoreCase("7")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")
                            || _rank.equalsIgnoreCase("8")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 7;
            }
            if (_card_rank.equalsIgnoreCase("6")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")
                            || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("7")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 8;
            }
            if (_card_rank.equalsIgnoreCase("5")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")
                            || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("6")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 9;
            }
            if (_card_rank.equalsIgnoreCase("4")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")
                            || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("6")
                            || _rank.equalsIgnoreCase("5")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 10;
            }
            if (_card_rank.equalsIgnoreCase("3")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q")
                            || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9")
                            || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("6")
                            || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("4")) {
                        _higher_played++;
                    }
                }
                return _higher_played >= 11;
            }
            if (_card_rank.equalsIgnoreCase("2")) {
                int _last = _cards.getSize() - 1;
                int _higher_played = 0;
                for (int _q = 0; _q <= _last; _q++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                    if (_rank.equalsIgnoreCase("A")) {
                        _higher_played++;
                    } else if (_rank.equalsIgnoreCase("K") || _rank.equalsIgnoreCase("Q") || _rank.equalsIgnoreCase("J")
                            || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("9") || _rank.equalsIgnoreCase("8")
                            || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("6") || _rank.equalsIgnoreCase("5")
                            || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("3")) {
                        _higher_played++;
                    }
                }
                // A two needs all twelve other ranks of its suit seen before it counts as the top
                // card.
                return _higher_played >= 12;
            }
            // Any other rank character, here and at the end of the Downtown ladder, returns false.
            return false;
        }
        // Downtown ranking runs A 2 3 up to Q K. The ace always wins, and every other card needs
        // the ace and each lower number already seen. Example: a 4 wins once the A, 2 and 3 of its
        // suit have been played.
        if (_card_rank.equalsIgnoreCase("A")) {
            return true;
        }
        if (_card_rank.equalsIgnoreCase("2")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                if (BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0)).equalsIgnoreCase("A")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 1;
        }
        if (_card_rank.equalsIgnoreCase("3")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 2;
        }
        if (_card_rank.equalsIgnoreCase("4")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 3;
        }
        if (_card_rank.equalsIgnoreCase("5")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 4;
        }
        if (_card_rank.equalsIgnoreCase("6")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 5;
        }
        if (_card_rank.equalsIgnoreCase("7")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 6;
        }
        if (_card_rank.equalsIgnoreCase("8")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")
                        || _rank.equalsIgnoreCase("7")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 7;
        }
        if (_card_rank.equalsIgnoreCase("9")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")
                        || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("8")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 8;
        }
        if (_card_rank.equalsIgnoreCase("T")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")
                        || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("9")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 9;
        }
        if (_card_rank.equalsIgnoreCase("J")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")
                        || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("9")
                        || _rank.equalsIgnoreCase("T")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 10;
        }
        if (_card_rank.equalsIgnoreCase("Q")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A") || _rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3")
                        || _rank.equalsIgnoreCase("4") || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6")
                        || _rank.equalsIgnoreCase("7") || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("9")
                        || _rank.equalsIgnoreCase("T") || _rank.equalsIgnoreCase("J")) {
                    _higher_played++;
                }
            }
            return _higher_played >= 11;
        }
        if (_card_rank.equalsIgnoreCase("K")) {
            int _last = _cards.getSize() - 1;
            int _higher_played = 0;
            for (int _q = 0; _q <= _last; _q++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_q)).charAt(0));
                if (_rank.equalsIgnoreCase("A")) {
                    _higher_played++;
                } else if (_rank.equalsIgnoreCase("2") || _rank.equalsIgnoreCase("3") || _rank.equalsIgnoreCase("4")
                        || _rank.equalsIgnoreCase("5") || _rank.equalsIgnoreCase("6") || _rank.equalsIgnoreCase("7")
                        || _rank.equalsIgnoreCase("8") || _rank.equalsIgnoreCase("9") || _rank.equalsIgnoreCase("T")
                        || _rank.equalsIgnoreCase("J") || _rank.equalsIgnoreCase("Q")) {
                    _higher_played++;
                }
            }
            // A king is the lowest Downtown card, so it needs every other rank of its suit played.
            return _higher_played >= 12;
        }
        return false;
    }

    /**
     * Creates the default object for every field. The lists are only allocated here, and
     * _initialize calls Initialize on them afterwards.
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
        // Four seats, each a fresh player object; each one's own _initialize runs later, inside
        // _initialize.
        _p = new player[4];
        for (int _i = 0; _i < _p.length; _i++) {
            _p[_i] = new player();
        }
        _suit = "";
        _bid_suit = "";
        _bid = 0;
        _trump = "";
        _direction = "";
        _who_bid = 0;
        _kitty_cards = new List();
        _bid_list = new List();
        // One cut list per seat. _initialize initializes each list, and _reset_all_cards clears
        // them for every new hand.
        _player_cut = new List[4];
        for (int _i = 0; _i < _player_cut.length; _i++) {
            _player_cut[_i] = new List();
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

    /**
     * Empties only the play history. The per-suit played lists and the flags stay, unlike with
     * _reset_all_cards.
     */
    public String _clear_all_cards_played() throws Exception {
        _all_cards_played.Clear();
        return "";
    }

    /**
     * Delegates to the seat's own _clear_bid_books; _reset_all_cards calls this for every seat.
     */
    public String _clear_bid_books(int _p_idx) throws Exception {
        _p[_p_idx]._clear_bid_books();
        return "";
    }

    /**
     * Empties the trick and resets the lead record. _suit is not touched, but the next
     * _board_add_cards call overwrites it because the board is then empty.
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

    /**
     * Delegates to the seat's _clear_player. _clear_player_cards_only calls the seat's
     * _clear_cards instead.
     */
    public String _clear_player(int _p_idx) throws Exception {
        _p[_p_idx]._clear_player();
        return "";
    }

    public String _clear_player_cards_only(int _p_idx) throws Exception {
        _p[_p_idx]._clear_cards();
        return "";
    }

    /**
     * Sets _winner to 99, outside the seat range 0 to 3, and clears _win so a finished trick is no
     * longer reported.
     */
    public String _clear_winner() throws Exception {
        _winner = 99;
        _win = false;
        return "";
    }

    /**
     * Looks for a suit in the seat's hand with exactly three top cards (A, K and Q Uptown, or A, 2
     * and 3 Downtown). At the first such suit it sets _follow_suit true and _suit_to_follow to the
     * suit's letter. Suits are tried in order of length, a suit of two or fewer cards is skipped,
     * and when none qualifies both fields end cleared. Example: Uptown with AH, KH, QH and 5H sets
     * the suit to H.
     */
    public String _find_follow_suit(int _p_idx) throws Exception {
        List _spadez = new List();
        List _heartz = new List();
        List _diamondz = new List();
        List _clubz = new List();
        List _jokerz = new List();
        _spadez.Initialize();
        _heartz.Initialize();
        _diamondz.Initialize();
        _clubz.Initialize();
        _jokerz.Initialize();
        _spadez.AddAll(_p[_p_idx]._get_spades());
        _heartz.AddAll(_p[_p_idx]._get_hearts());
        _diamondz.AddAll(_p[_p_idx]._get_diamonds());
        _clubz.AddAll(_p[_p_idx]._get_clubs());
        _jokerz.AddAll(_p[_p_idx]._get_jokers());
        List _follow_suit_list = new List();
        List _the_rest = new List();
        _follow_suit_list.Initialize();
        _the_rest.Initialize();
        if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
            if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                    if (!_bid_suit.equals("Spades") && _bid_suit.charAt(0) != BA.ObjectToChar("S")) {
                        _the_rest.AddAll(_heartz);
                        _the_rest.AddAll(_diamondz);
                        _the_rest.AddAll(_clubz);
                        _the_rest.AddAll(_spadez);
                        _the_rest.AddAll(_jokerz);
                    } else {
                        _follow_suit_list.AddAll(_spadez);
                        _follow_suit_list.AddAll(_jokerz);
                        _the_rest.AddAll(_heartz);
                        _the_rest.AddAll(_diamondz);
                        _the_rest.AddAll(_clubz);
                    }
                } else {
                    _follow_suit_list.AddAll(_clubz);
                    _follow_suit_list.AddAll(_jokerz);
                    _the_rest.AddAll(_heartz);
                    _the_rest.AddAll(_diamondz);
                    _the_rest.AddAll(_spadez);
                }
            } else {
                _follow_suit_list.AddAll(_heartz);
                _follow_suit_list.AddAll(_jokerz);
                _the_rest.AddAll(_clubz);
                _the_rest.AddAll(_diamondz);
                _the_rest.AddAll(_spadez);
            }
        } else {
            _follow_suit_list.AddAll(_diamondz);
            _follow_suit_list.AddAll(_jokerz);
            _the_rest.AddAll(_clubz);
            _the_rest.AddAll(_heartz);
            _the_rest.AddAll(_spadez);
        }
        List _suit_counters = new List();
        _suit_counters.Initialize();
        _suit_counters.Add(Common.NumberFormat(_spadez.getSize() + _jokerz.getSize(), 2, 0) + "S");
        _suit_counters.Add(Common.NumberFormat(_clubz.getSize() + _jokerz.getSize(), 2, 0) + "C");
        _suit_counters.Add(Common.NumberFormat(_diamondz.getSize() + _jokerz.getSize(), 2, 0) + "D");
        _suit_counters.Add(Common.NumberFormat(_heartz.getSize() + _jokerz.getSize(), 2, 0) + "H");
        // Suits are tried in descending order of their "<two-digit count><letter>" strings, with
        // jokers counted in every suit.
        _suit_counters.Sort(false);
        List _final_list = new List();
        _final_list.Initialize();
        int _last = _suit_counters.getSize() - 1;
        for (int _q = 0; _q <= _last; _q++) {
            _final_list.Clear();
            String _suit_count = BA.ObjectToString(_suit_counters.Get(_q));
            String _suit_letter = BA.ObjectToString(_suit_count.charAt(_suit_count.length() - 1));
            if (_suit_letter.equals("S")) {
                _final_list.AddAll(_spadez);
            } else if (_suit_letter.equals("C")) {
                _final_list.AddAll(_clubz);
            } else if (_suit_letter.equals("D")) {
                _final_list.AddAll(_diamondz);
            } else if (_suit_letter.equals("H")) {
                _final_list.AddAll(_heartz);
            }
            // This size check uses the suit's own cards without jokers, although the ordering
            // above counted jokers in every suit.
            if (_final_list.getSize() > 2) {
                int _final_last = _final_list.getSize() - 1;
                int _top_cards = 0;
                for (int _c = 0; _c <= _final_last; _c++) {
                    if (_direction.equals("Downtown")) {
                        String _card = BA.ObjectToString(_final_list.Get(_c));
                        if (_card.charAt(0) != BA.ObjectToChar("A") && _card.charAt(0) != BA.ObjectToChar("2")
                                && _card.charAt(0) != BA.ObjectToChar("3")) {
                            continue;
                        }
                    } else {
                        String _card = BA.ObjectToString(_final_list.Get(_c));
                        if (_card.charAt(0) != BA.ObjectToChar("A") && _card.charAt(0) != BA.ObjectToChar("K")
                                && _card.charAt(0) != BA.ObjectToChar("Q")) {
                            continue;
                        }
                    }
                    _top_cards++;
                }
                // Exactly three is required, so any other count clears the fields and the next
                // suit in the order is tried.
                if (_top_cards == 3) {
                    _follow_suit = true;
                    _suit_to_follow = _suit_letter;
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

    /**
     * Same value as _return_winner, read straight from the field.
     */
    public int _get_actual_winner() throws Exception {
        return _winner;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the result alter the play
     * history.
     */
    public List _get_all_cards() throws Exception {
        return _all_cards_played;
    }

    public int _get_bid() throws Exception {
        return _bid;
    }

    /**
     * Returns the live trick list, including the mover suffixes and any "1w.png" entries.
     */
    public List _get_board_cards() throws Exception {
        return _board_cards;
    }

    public int _get_board_cards_size() throws Exception {
        return _board_cards.getSize();
    }

    /**
     * Returns the played-card count as a string rather than a number.
     */
    public String _get_cards_size() throws Exception {
        return BA.NumberToString(_all_cards_played.getSize());
    }

    public int _get_first_player() throws Exception {
        return _first_player;
    }

    /**
     * Returns 1 or 2 for whichever of two bids ranks higher. Both at 0 gives 1; -1 in the first
     * slot gives 2, then -1 in the second gives 1; 0 loses to any other bid. Higher numbers win,
     * and equal numbers go to the tie rules below. Example: 5 Hearts Uptown against 5 Spades
     * Downtown returns 2 when _hilowsame is false and 1 when it is true.
     */
    public int _get_highest_bid(int _bid1, String _bid_suit1, String _direction1, int _bid2, String _bid_suit2, String _direction2) throws Exception {
        if (_hilowsame) {
            if (_bid1 == 0 && _bid2 == 0) {
                return 1;
            }
            if (_bid1 == -1) {
                return 2;
            }
            if (_bid2 == -1) {
                return 1;
            }
            if (_bid1 == 0) {
                return 2;
            }
            if (_bid2 == 0) {
                return 1;
            }
            if (_bid1 == _bid2) {
                // With _hilowsame, only No Trump in the second bid against a suit in the first
                // goes to bid 2; every other tie returns 1.
                if (_bid_suit1.equals("No Trump") && _bid_suit2.equals("No Trump")) {
                    return 1;
                }
                if (_bid_suit1.equals(_bid_suit2)) {
                    return 1;
                }
                if (_bid_suit1.equals("No Trump")) {
                    return 1;
                }
                if (_bid_suit2.equals("No Trump")) {
                    return 2;
                }
                return 1;
            }
            if (_bid1 > _bid2) {
                return 1;
            }
            return 2;
        }
        // Without _hilowsame the same order applies, with direction added as the last tie-break.
        if (_bid1 == 0 && _bid2 == 0) {
            return 1;
        }
        if (_bid1 == -1) {
            return 2;
        }
        if (_bid2 == -1) {
            return 1;
        }
        if (_bid1 == 0) {
            return 2;
        }
        if (_bid2 == 0) {
            return 1;
        }
        // On equal numbers the same suit keeps the first bid, No Trump outranks a suit, and then
        // Downtown outranks Uptown. Any remaining tie returns 1.
        if (_bid1 == _bid2) {
            if (_bid_suit1.equals(_bid_suit2)) {
                return 1;
            }
            if (_bid_suit1.equals("No Trump")) {
                return 1;
            }
            if (_bid_suit2.equals("No Trump")) {
                return 2;
            }
            if (_direction1.equals("Downtown")) {
                return 1;
            }
            if (_direction2.equals("Downtown")) {
                return 2;
            }
            return 1;
        }
        if (_bid1 > _bid2) {
            return 1;
        }
        return 2;
    }

    /**
     * Three-bid version, returning 1, 2 or 3. The long condition is _get_highest_bid's rule for
     * bids 1 and 2 written inline, and it is true exactly when bid 1 would win that pair. The
     * pair's winner then meets bid 3 under the same rule. Example without _hilowsame: 4 Hearts
     * Uptown, 5 Spades Uptown and 5 No Trump Downtown give bid 2 over bid 1, then bid 3 over bid
     * 2, so 3.
     */
    public int _get_highest_bid3(int _bid1, String _bid_suit1, String _direction1, int _bid2, String _bid_suit2, String _direction2, int _bid3, String _bid_suit3, String _direction3)
            throws Exception {
        if (_hilowsame) {
            // Inline form of the _hilowsame branch of _get_highest_bid, where direction plays no
            // part.
            if (_bid1 == 0 && _bid2 == 0 || _bid1 != -1 && (_bid2 == -1 || _bid1 != 0 && (_bid2 == 0 || (_bid1 == _bid2
                    ? _bid_suit1.equals("No Trump") && _bid_suit2.equals("No Trump") || _bid_suit1.equals(_bid_suit2) || _bid_suit1.equals("No Trump")
                    || !_bid_suit2.equals("No Trump") : _bid1 > _bid2)))) {
                if (_bid1 == 0 && _bid3 == 0) {
                    return 1;
                }
                if (_bid1 == -1) {
                    return 3;
                }
                if (_bid3 == -1) {
                    return 1;
                }
                if (_bid1 == 0) {
                    return 3;
                }
                if (_bid3 == 0) {
                    return 1;
                }
                if (_bid1 == _bid3) {
                    if (_bid_suit1.equals("No Trump") && _bid_suit3.equals("No Trump")) {
                        return 1;
                    }
                    if (_bid_suit1.equals(_bid_suit3)) {
                        return 1;
                    }
                    if (_bid_suit1.equals("No Trump")) {
                        return 1;
                    }
                    if (_bid_suit3.equals("No Trump")) {
                        return 3;
                    }
                    return 1;
                }
                if (_bid1 > _bid3) {
                    return 1;
                }
                return 3;
            }
            // Bid 2 won the first pair, so it now meets bid 3 under the same rules.
            if (_bid2 == 0 && _bid3 == 0) {
                return 2;
            }
            if (_bid2 == -1) {
                return 3;
            }
            if (_bid3 == -1) {
                return 2;
            }
            if (_bid2 == 0) {
                return 3;
            }
            if (_bid3 == 0) {
                return 2;
            }
            if (_bid2 == _bid3) {
                if (_bid_suit2.equals("No Trump") && _bid_suit3.equals("No Trump")) {
                    return 2;
                }
                if (_bid_suit2.equals(_bid_suit3)) {
                    return 2;
                }
                if (_bid_suit2.equals("No Trump")) {
                    return 2;
                }
                if (_bid_suit3.equals("No Trump")) {
                    return 3;
                }
                return 2;
            }
            if (_bid2 > _bid3) {
                return 2;
            }
            return 3;
        }
        // The same inline test with the direction tie-break that applies when _hilowsame is false.
        if (_bid1 == 0 && _bid2 == 0 || _bid1 != -1 && (_bid2 == -1 || _bid1 != 0 && (_bid2 == 0 || (_bid1 == _bid2
                ? _bid_suit1.equals(_bid_suit2) || _bid_suit1.equals("No Trump")
                || !_bid_suit2.equals("No Trump") && (_direction1.equals("Downtown") || !_direction2.equals("Downtown")) : _bid1 > _bid2)))) {
            if (_bid1 == 0 && _bid3 == 0) {
                return 1;
            }
            if (_bid1 == -1) {
                return 3;
            }
            if (_bid3 == -1) {
                return 1;
            }
            if (_bid1 == 0) {
                return 3;
            }
            if (_bid3 == 0) {
                return 1;
            }
            if (_bid1 == _bid3) {
                if (_bid_suit1.equals(_bid_suit3)) {
                    return 1;
                }
                if (_bid_suit1.equals("No Trump")) {
                    return 1;
                }
                if (_bid_suit3.equals("No Trump")) {
                    return 3;
                }
                if (_direction1.equals("Downtown")) {
                    return 1;
                }
                if (_direction3.equals("Downtown")) {
                    return 3;
                }
                return 1;
            }
            if (_bid1 > _bid3) {
                return 1;
            }
            return 3;
        }
        if (_bid2 == 0 && _bid3 == 0) {
            return 2;
        }
        if (_bid2 == -1) {
            return 3;
        }
        if (_bid3 == -1) {
            return 2;
        }
        if (_bid2 == 0) {
            return 3;
        }
        if (_bid3 == 0) {
            return 2;
        }
        if (_bid2 == _bid3) {
            if (_bid_suit2.equals(_bid_suit3)) {
                return 2;
            }
            if (_bid_suit2.equals("No Trump")) {
                return 2;
            }
            if (_bid_suit3.equals("No Trump")) {
                return 3;
            }
            if (_direction2.equals("Downtown")) {
                return 2;
            }
            if (_direction3.equals("Downtown")) {
                return 3;
            }
            return 2;
        }
        if (_bid2 > _bid3) {
            return 2;
        }
        return 3;
    }

    /**
     * Scores a list by rank only: joker z 6, joker x 4, ace 3, then king 2 and queen 1 Uptown, or
     * two 2 and three 1 Downtown; other ranks add nothing. Any direction other than "Uptown",
     * ignoring case, is scored as Downtown. Example: AS, KS and xx.png score 3 + 2 + 4 = 9 Uptown
     * and 3 + 4 = 7 Downtown.
     */
    public int _get_suit_score(List _cards, String _updown) throws Exception {
        if (_updown.equalsIgnoreCase("Uptown")) {
            int _last = _cards.getSize() - 1;
            int _score = 0;
            for (int _c = 0; _c <= _last; _c++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
                if (!_rank.equals("z") && !_rank.equals("Z")) {
                    if (!_rank.equals("x") && !_rank.equals("X")) {
                        if (!_rank.equals("A") && !_rank.equals("a")) {
                            if (!_rank.equals("K") && !_rank.equals("k")) {
                                if (_rank.equals("Q") || _rank.equals("q")) {
                                    _score++;
                                }
                            } else {
                                _score += 2;
                            }
                        } else {
                            _score += 3;
                        }
                    } else {
                        _score += 4;
                    }
                } else {
                    _score += 6;
                }
            }
            return _score;
        }
        int _last = _cards.getSize() - 1;
        int _score = 0;
        for (int _c = 0; _c <= _last; _c++) {
            String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
            if (!_rank.equals("z") && !_rank.equals("Z")) {
                if (!_rank.equals("x") && !_rank.equals("X")) {
                    if (!_rank.equals("A") && !_rank.equals("a")) {
                        if (_rank.equals("2")) {
                            _score += 2;
                        } else if (_rank.equals("3")) {
                            _score++;
                        }
                    } else {
                        _score += 3;
                    }
                } else {
                    _score += 4;
                }
            } else {
                _score += 6;
            }
        }
        return _score;
    }

    public boolean _get_win() throws Exception {
        return _win;
    }

    /**
     * Decides which seat takes a board of "<card><index>" entries, stores that seat in _winner and
     * returns it as a string, or "" for an empty list. In a trump hand where a non-trump suit was
     * led, trump cards and jokers are collected: one collected card wins outright, and two or
     * three are ranked by _sort_list. Otherwise the whole board is ranked and its first entry
     * wins, which works because _board_add_cards has already turned cards that cannot win into
     * "1w.png" entries.
     */
    public String _get_winner(List _cards1) throws Exception {
        List _winners = new List();
        List _sort_cards = new List();
        List _newcards = new List();
        _newcards.Initialize();
        _newcards.AddAll(_cards1);
        int _card_count = _newcards.getSize();
        String _trump_letter = "";
        if (_card_count != 0) {
            // put the cards in player order; the player index is the 7th character
            _sort_cards.Initialize();
            // Each entry is inserted at its seat index into a list padded with one "test" per
            // entry, and the padding is then removed. Example: entries from seats 2, 3, 0 and 1
            // grow the list to P0 P1 t t P2 P3 t t, which leaves P0 P1 P2 P3.
            int _last = _newcards.getSize() - 1;
            for (int _q = 0; _q <= _last; _q++) {
                _sort_cards.Add("test");
            }
            int _last2 = _newcards.getSize() - 1;
            for (int _q = 0; _q <= _last2; _q++) {
                String _card = BA.ObjectToString(_newcards.Get(_q));
                _sort_cards.InsertAt((int) Double.parseDouble(BA.ObjectToString(_card.charAt(6))), _card);
            }
            for (int _q = _sort_cards.getSize() - 1; _q >= 0; _q--) {
                if (_sort_cards.Get(_q).equals("test")) {
                    _sort_cards.RemoveAt(_q);
                }
            }
            _newcards.Clear();
            _newcards.AddAll(_sort_cards);
            _winners.Initialize();
            // Only a trump hand sets _trump_letter. In No Trump it stays empty, so the second loop
            // can never collect anything and the board-wide ranking decides.
            if (!_trump.equalsIgnoreCase("No Trump")) {
                _trump_letter = BA.ObjectToString(_bid_suit.charAt(0));
            }
            int _winner_count;
            if (!_trump.equalsIgnoreCase("No Trump")) {
                int _last3 = _newcards.getSize() - 1;
                _winner_count = 0;
                for (int _q = 0; _q <= _last3; _q++) {
                    String _entry = BA.ObjectToString(_newcards.Get(_q));
                    String _first_suit = BA.ObjectToString(_first_card.charAt(1));
                    String _card_suit = BA.ObjectToString(_entry.charAt(1));
                    // The first six characters drop the seat digit so that the joker names can be
                    // compared. A joker, like a trump-suit card, is collected only when the led
                    // suit is not trump, so on a trump lead nothing is collected and plain ranking
                    // applies, with jokers ranked first.
                    String _card_name = _entry.substring(0, 6);
                    if (!_card_name.equalsIgnoreCase("zz.png") && !_card_name.equalsIgnoreCase("xx.png")) {
                        if (_card_suit.equalsIgnoreCase(_trump_letter) && !_first_suit.equalsIgnoreCase(_trump_letter)) {
                            _winner_count++;
                            _winners.Add(_newcards.Get(_q));
                            _winner = _q;
                        }
                    } else if (!_first_suit.equalsIgnoreCase(_trump_letter)) {
                        _winner_count++;
                        _winners.Add(_newcards.Get(_q));
                        _winner = _q;
                    }
                }
            } else {
                int _last3 = _newcards.getSize() - 1;
                _winner_count = 0;
                for (int _q = 0; _q <= _last3; _q++) {
                    String _card_name = BA.ObjectToString(_newcards.Get(_q)).substring(0, 7);
                    String _card_suit = BA.ObjectToString(_card_name.charAt(1));
                    String _first_suit = BA.ObjectToString(_first_card.charAt(1));
                    if (!_card_name.equalsIgnoreCase("zz.png") && !_card_name.equalsIgnoreCase("xx.png") && _card_suit.equalsIgnoreCase(_trump_letter)
                            && _first_suit.equalsIgnoreCase(_trump_letter)) {
                        _winner_count++;
                        _winners.Add(_newcards.Get(_q));
                        _winner = _q;
                    }
                }
            }
            // _winner was set to a loop position above and is replaced here by the seat index read
            // from the entry.
            if (_winner_count == 1) {
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(_winners.Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            if (_winner_count == 2) {
                // Uptown sorts with "D" so the best card comes first, and Downtown uses "A": ace,
                // then two up to king. In a trump hand jokers head either order, with "zz.png"
                // before "xx.png".
                List _sorted = _direction.equalsIgnoreCase("Uptown") ? _sort_list(_winners, "D") : _sort_list(_winners, "A");
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(_sorted.Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            if (_winner_count == 3) {
                List _sorted = _direction.equalsIgnoreCase("Uptown") ? _sort_list(_winners, "D") : _sort_list(_winners, "A");
                _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(_sorted.Get(0)).charAt(6)));
                return BA.NumberToString(_winner);
            }
            // Zero or four collected entries: the original board is ranked as a whole and its
            // first entry wins.
            List _sorted;
            if (_direction.equalsIgnoreCase("Uptown")) {
                _sorted = _sort_list(_cards1, "D");
            } else {
                _sorted = _sort_list(_cards1, "A");
            }
            _winner = (int) Double.parseDouble(BA.ObjectToString(BA.ObjectToString(_sorted.Get(0)).charAt(6)));
            Common.LogImpl("033620128", "Cards =  " + BA.ObjectToString(_sorted), 0);
            Common.LogImpl("033620129", "Winner = " + BA.NumberToString(_winner), Common.Colors.DarkGray);
            return BA.NumberToString(_winner);
        }
        return "";
    }

    /**
     * Must be the first call. innerInitialize runs class_globals, which creates the fields; only
     * then are the lists initialized and each seat's player object initialized with this board's
     * BA. _who_bid ends at 0.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _board_cards.Initialize();
        _all_cards_played.Initialize();
        _win = false;
        _who_bid = 99;
        _follow_suit = false;
        _suit_to_follow = "";
        for (int _index = 0; _index <= 3; _index++) {
            _p[_index]._initialize(this.ba);
            _player_cut[_index].Initialize();
            _player_notrumps[_index] = false;
        }
        for (int _index = 0; _index <= 2; _index++) {
            _compbidnum[_index] = 0;
            _compbidtrump[_index] = "";
            _compbiddirection[_index] = "";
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
     * Checks only the seat's spades for exactly three top cards (A, K and Q Uptown, or A, 2 and 3
     * Downtown). When that holds, it sets _follow_suit and returns the first spade, in hand order,
     * whose rank is A, K, Q or J. Otherwise it returns "Nothing". _follow_suit is only ever set to
     * true here, never cleared.
     */
    public String _play_whole_suit(int _p_idx) throws Exception {
        List _spadez = new List();
        _spadez.Initialize();
        _spadez.AddAll(_p[_p_idx]._get_spades());
        List _whole_suit = new List();
        _whole_suit.Initialize();
        _whole_suit.AddAll(_spadez);
        int _last = _whole_suit.getSize() - 1;
        int _top_cards = 0;
        for (int _c = 0; _c <= _last; _c++) {
            if (_direction.equals("Downtown")) {
                String _card = BA.ObjectToString(_whole_suit.Get(_c));
                if (_card.charAt(0) != BA.ObjectToChar("A") && _card.charAt(0) != BA.ObjectToChar("2")
                        && _card.charAt(0) != BA.ObjectToChar("3")) {
                    continue;
                }
            } else {
                String _card = BA.ObjectToString(_whole_suit.Get(_c));
                if (_card.charAt(0) != BA.ObjectToChar("A") && _card.charAt(0) != BA.ObjectToChar("K")
                        && _card.charAt(0) != BA.ObjectToChar("Q")) {
                    continue;
                }
            }
            _top_cards++;
        }
        if (_top_cards == 3) {
            _follow_suit = true;
            int _last2 = _whole_suit.getSize() - 1;
            for (int _c = 0; _c <= _last2; _c++) {
                String _card = BA.ObjectToString(_whole_suit.Get(_c));
                if (_card.charAt(0) == BA.ObjectToChar("A")) {
                    Common.LogImpl("034668605", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return _card;
                }
                if (_card.charAt(0) == BA.ObjectToChar("K")) {
                    Common.LogImpl("034668608", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return _card;
                }
                if (_card.charAt(0) == BA.ObjectToChar("Q")) {
                    Common.LogImpl("034668611", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return _card;
                }
                if (_card.charAt(0) == BA.ObjectToChar("J")) {
                    Common.LogImpl("034668614", "WHOLE SUIT WORKED", Common.Colors.Red);
                    return _card;
                }
            }
        }
        return "Nothing";
    }

    /**
     * Returns whatever the seat's _get_all_player_cards returns.
     */
    public List _player_x_cards(int _p_idx) throws Exception {
        return _p[_p_idx]._get_all_player_cards();
    }

    /**
     * Clears the per-hand state: played cards, trick, bid list, kitty, cut lists, out-of-trump
     * flags, and each seat's cards and books. _trump, _bid_suit, _direction, _bid and _winner are
     * kept, and _who_bid becomes 99.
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
        // Each seat gets both _clear_bid_books and the seat's own _clear_player.
        for (int _q = 0; _q <= 3; _q++) {
            _clear_bid_books(_q);
            _p[_q]._clear_player();
            _player_notrumps[_q] = false;
            _player_cut[_q].Clear();
        }
        for (int _q = 0; _q <= 2; _q++) {
            _compbidnum[_q] = 0;
            _compbidtrump[_q] = "";
            _compbiddirection[_q] = "";
        }
        return "";
    }

    /**
     * Reads the bid stored in the seat's player object, not the board's _bid field.
     */
    public int _return_bid(int _p_idx) throws Exception {
        return _p[_p_idx]._return_bid();
    }

    public String _return_bid_suit() throws Exception {
        return _bid_suit;
    }

    public int _return_books(int _p_idx) throws Exception {
        return _p[_p_idx]._return_books();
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

    /**
     * Sets only the board's bid number; the seat's own bid is stored separately through its
     * _add_bid.
     */
    public String _set_bid(int _b) throws Exception {
        _bid = _b;
        return "";
    }

    public String _set_direction(String _dir) throws Exception {
        _direction = _dir;
        return "";
    }

    /**
     * Overrides the led card that _get_winner and _board_add_cards read. It does not change _suit.
     */
    public String _set_first_card(String _c) throws Exception {
        _first_card = _c;
        return "";
    }

    public String _set_first_player(int _p_idx) throws Exception {
        _first_player = _p_idx;
        return "";
    }

    /**
     * Appends rather than replaces, so _clear_kitty_cards or _reset_all_cards has to run before a
     * new kitty is dealt.
     */
    public String _set_kitty_cards(String _card) throws Exception {
        _kitty_cards.Add(_card);
        return "";
    }

    /**
     * Example: "Hearts" leaves _bid_suit as "Hearts" and _trump as "H". Either "No Trump" or ""
     * makes _trump "No Trump", while _bid_suit keeps the value passed.
     */
    public String _set_trump(String _t) throws Exception {
        _bid_suit = _t;
        if (_t.equals("No Trump")) {
            _trump = "No Trump";
        } else if (_t.equals("")) {
            _trump = "No Trump";
        } else {
            _trump = BA.ObjectToString(_t.charAt(0));
        }
        return "";
    }

    public String _set_who_bid(int _p_idx) throws Exception {
        _who_bid = _p_idx;
        return "";
    }

    /**
     * Writes _winner directly; the next _get_winner call overwrites it.
     */
    public String _set_winner(int _w) throws Exception {
        _winner = _w;
        return "";
    }

    /**
     * Returns a new list ordered best card first, grouped by rank character. "D" gives A K Q J T 9
     * down to 2, and "A" gives A 2 up to 9, then T J Q K. In a trump hand jokers come first; in No
     * Trump they go last, and rank-1 entries such as "1w.png3" follow every card ranked ace to
     * two. A null or empty input is returned unchanged. Example, trump hand with sign A: KH, 5H,
     * zz.png, AH becomes zz.png, AH, 5H, KH.
     */
    public List _sort_list(List _cards, String _sign) throws Exception {
        List _listk = new List();
        List _listq = new List();
        List _listj = new List();
        List _listt = new List();
        List _lista = new List();
        List _jokers = new List();
        List _new_list_return = new List();
        _listk.Initialize();
        _listq.Initialize();
        _listj.Initialize();
        _listt.Initialize();
        _lista.Initialize();
        _jokers.Initialize();
        _new_list_return.Initialize();
        // Number ranks 2 to 9 are sorted as whole strings, so the digit decides the order first
        // and the suit letter second.
        List _digit_ranks = new List();
        List _list_blank = new List();
        _digit_ranks.Initialize();
        _list_blank.Initialize();
        if (_cards != null && _cards.getSize() != 0) {
            int _last = _cards.getSize() - 1;
            for (int _c = 0; _c <= _last; _c++) {
                String _card = BA.ObjectToString(_cards.Get(_c));
                String _rank = BA.ObjectToString(_card.charAt(0));
                if (_rank.equalsIgnoreCase("A")) {
                    _lista.Add(_card);
                } else if (_rank.equalsIgnoreCase("K")) {
                    _listk.Add(_card);
                } else if (_rank.equalsIgnoreCase("Q")) {
                    _listq.Add(_card);
                } else if (_rank.equalsIgnoreCase("J")) {
                    _listj.Add(_card);
                } else if (_rank.equalsIgnoreCase("T")) {
                    _listt.Add(_card);
                } else if (!_rank.equalsIgnoreCase("x") && !_rank.equalsIgnoreCase("z")) {
                    if (_rank.equalsIgnoreCase("1")) {
                        _list_blank.Add(_card);
                    } else {
                        _digit_ranks.Add(_card);
                    }
                } else {
                    _jokers.Add(_card);
                }
            }
            // Descending order puts "zz.png" ahead of "xx.png", matching the higher score
            // _get_suit_score gives z.
            if (_jokers.getSize() != 0) {
                _jokers.Sort(false);
            }
            if (!_trump.equalsIgnoreCase("No Trump")) {
                if (_sign.equalsIgnoreCase("D")) {
                    _new_list_return.AddAll(_jokers);
                    _new_list_return.AddAll(_lista);
                    _new_list_return.AddAll(_listk);
                    _new_list_return.AddAll(_listq);
                    _new_list_return.AddAll(_listj);
                    _new_list_return.AddAll(_listt);
                    _digit_ranks.Sort(false);
                    _new_list_return.AddAll(_digit_ranks);
                    _new_list_return.AddAll(_list_blank);
                    return _new_list_return;
                }
                _new_list_return.AddAll(_jokers);
                _new_list_return.AddAll(_lista);
                _digit_ranks.Sort(true);
                _new_list_return.AddAll(_digit_ranks);
                _new_list_return.AddAll(_listt);
                _new_list_return.AddAll(_listj);
                _new_list_return.AddAll(_listq);
                _new_list_return.AddAll(_listk);
                _new_list_return.AddAll(_list_blank);
                return _new_list_return;
            }
            if (_sign.equalsIgnoreCase("D")) {
                _new_list_return.AddAll(_lista);
                _new_list_return.AddAll(_listk);
                _new_list_return.AddAll(_listq);
                _new_list_return.AddAll(_listj);
                _new_list_return.AddAll(_listt);
                _digit_ranks.Sort(false);
                _new_list_return.AddAll(_digit_ranks);
                _new_list_return.AddAll(_list_blank);
                _new_list_return.AddAll(_jokers);
                return _new_list_return;
            }
            _new_list_return.AddAll(_lista);
            _digit_ranks.Sort(true);
            _new_list_return.AddAll(_digit_ranks);
            _new_list_return.AddAll(_listt);
            _new_list_return.AddAll(_listj);
            _new_list_return.AddAll(_listq);
            _new_list_return.AddAll(_listk);
            _new_list_return.AddAll(_list_blank);
            _new_list_return.AddAll(_jokers);
            return _new_list_return;
        }
        return _cards;
    }

    /**
     * Chooses the card the seat plays next, branching on how many entries are already on the
     * board. When leading, it plays the first card that can no longer be beaten in No Trump, or in
     * a trump hand once 15 or more trumps and jokers are accounted for. Otherwise it leads from
     * trumps, from suits the partner has cut, or from suits no opponent out of trumps has cut.
     * Later seats follow suit, play their best card only when a trial board shows it wins and the
     * partner is not already winning, and otherwise play low or trump.
     */
    public String _trump_get_playing_card_2(int _p_idx) throws Exception {
        List _spadez = new List();
        List _heartz = new List();
        List _diamondz = new List();
        List _clubz = new List();
        List _jokerz = new List();
        _bid = 0;
        List _test_board = new List();
        List _the_trump_list = new List();
        List _the_rest = new List();
        List _everything = new List();
        _the_trump_list.Initialize();
        _the_rest.Initialize();
        _everything.Initialize();
        _test_board.Initialize();
        _spadez.Initialize();
        _heartz.Initialize();
        _diamondz.Initialize();
        _clubz.Initialize();
        _jokerz.Initialize();
        _spadez.AddAll(_p[_p_idx]._get_spades());
        _heartz.AddAll(_p[_p_idx]._get_hearts());
        _diamondz.AddAll(_p[_p_idx]._get_diamonds());
        _clubz.AddAll(_p[_p_idx]._get_clubs());
        _jokerz.AddAll(_p[_p_idx]._get_jokers());
        _everything.AddAll(_spadez);
        _everything.AddAll(_diamondz);
        _everything.AddAll(_heartz);
        _everything.AddAll(_clubz);
        _everything.AddAll(_jokerz);
        // Entries already on the board: 0 means this seat leads, and 1 to 3 mean it plays second,
        // third or fourth.
        int _card_sz = _board_cards.getSize();
        // In a trump hand, _the_trump_list holds the trump suit plus jokers and _the_rest holds
        // the other suits. In No Trump everything goes to _the_rest.
        if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
            if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                    if (!_bid_suit.equals("Spades") && _bid_suit.charAt(0) != BA.ObjectToChar("S")) {
                        _the_rest.AddAll(_heartz);
                        _the_rest.AddAll(_diamondz);
                        _the_rest.AddAll(_clubz);
                        _the_rest.AddAll(_spadez);
                        _the_rest.AddAll(_jokerz);
                    } else {
                        _the_trump_list.AddAll(_spadez);
                        _the_trump_list.AddAll(_jokerz);
                        _the_rest.AddAll(_heartz);
                        _the_rest.AddAll(_diamondz);
                        _the_rest.AddAll(_clubz);
                    }
                } else {
                    _the_trump_list.AddAll(_clubz);
                    _the_trump_list.AddAll(_jokerz);
                    _the_rest.AddAll(_heartz);
                    _the_rest.AddAll(_diamondz);
                    _the_rest.AddAll(_spadez);
                }
            } else {
                _the_trump_list.AddAll(_heartz);
                _the_trump_list.AddAll(_jokerz);
                _the_rest.AddAll(_clubz);
                _the_rest.AddAll(_diamondz);
                _the_rest.AddAll(_spadez);
            }
        } else {
            _the_trump_list.AddAll(_diamondz);
            _the_trump_list.AddAll(_jokerz);
            _the_rest.AddAll(_clubz);
            _the_rest.AddAll(_heartz);
            _the_rest.AddAll(_spadez);
        }
        // cards that follow the suit that was led
        List _follow_list = new List();
        _follow_list.Initialize();
        // When the led suit is not trump, jokers stay out of the follow list, so a joker is only
        // played through the trump list or the whole hand. A led letter other than S, H, D or C,
        // such as "N", makes the whole hand playable.
        if (!_trump.equals("No Trump")) {
            if (_suit.equals("D")) {
                _follow_list.AddAll(_diamondz);
                if (_bid_suit.equals("Diamonds") || _bid_suit.charAt(0) == BA.ObjectToChar("D")) {
                    _follow_list.AddAll(_jokerz);
                    // In a trump hand, being unable to follow a trump lead sets the out-of-trumps
                    // flag for this player.
                    if (_follow_list.getSize() == 0) {
                        _player_notrumps[_p_idx] = true;
                    }
                }
            } else if (_suit.equals("H")) {
                _follow_list.AddAll(_heartz);
                if (_bid_suit.equals("Hearts") || _bid_suit.charAt(0) == BA.ObjectToChar("H")) {
                    _follow_list.AddAll(_jokerz);
                    if (_follow_list.getSize() == 0) {
                        _player_notrumps[_p_idx] = true;
                    }
                }
            } else if (_suit.equals("C")) {
                _follow_list.AddAll(_clubz);
                if (_bid_suit.equals("Clubs") || _bid_suit.charAt(0) == BA.ObjectToChar("C")) {
                    _follow_list.AddAll(_jokerz);
                    if (_follow_list.getSize() == 0) {
                        _player_notrumps[_p_idx] = true;
                    }
                }
            } else if (_suit.equals("S")) {
                _follow_list.AddAll(_spadez);
                if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                    _follow_list.AddAll(_jokerz);
                    if (_follow_list.getSize() == 0) {
                        _player_notrumps[_p_idx] = true;
                    }
                }
            } else {
                _follow_list.AddAll(_everything);
            }
        } else if (_suit.equals("D")) {
            _follow_list.AddAll(_diamondz);
        } else if (_suit.equals("H")) {
            _follow_list.AddAll(_heartz);
        } else if (_suit.equals("C")) {
            _follow_list.AddAll(_clubz);
        } else if (_suit.equals("S")) {
            _follow_list.AddAll(_spadez);
        } else {
            _follow_list.AddAll(_everything);
        }
        int _bidteam;
        // _bidteam is 1 when this seat is on the bidding side; seats 0 and 2 share a side, as do 1
        // and 3. Example: _who_bid 3 with _p_idx 1 gives 1, and _who_bid 0 with _p_idx 1 gives 0.
        if (_who_bid != 0 && _who_bid != 2 ? _p_idx != 1 && _p_idx != 3 : _p_idx != 0 && _p_idx != 2) {
            _bidteam = 0;
        } else {
            _bidteam = 1;
        }
        // No Trump lead: the hand is ordered best first, and the first card
        // _card_can_win_based_on_cards_played accepts is led. Jokers never pass that test, so this
        // loop never leads one.
        if (_trump.equals("No Trump")) {
            if (_card_sz == 0) {
                if (_direction.equalsIgnoreCase("Uptown")) {
                    _everything = _sort_list(_everything, "D");
                } else {
                    _everything = _sort_list(_everything, "A");
                }
                int _last = _everything.getSize() - 1;
                for (int _m = 0; _m <= _last; _m++) {
                    String _card = BA.ObjectToString(_everything.Get(_m));
                    if (_card_can_win_based_on_cards_played(_card)) {
                        Common.LogImpl("034013354", "NO TRUMP Highest Card WORKS!!!!!!!!", Common.Colors.Blue);
                        return _card;
                    }
                }
            }
        } else if (_card_sz == 0) {
            List _played_trumps = new List();
            _played_trumps.Initialize();
            List _all_trumps = new List();
            _all_trumps.Initialize();
            // Counts trumps accounted for: jokers played, trump-suit cards played and the trump
            // list held, which itself includes held jokers.
            String _bid_letter = BA.ObjectToString(_bid_suit.charAt(0));
            if (!_bid_suit.equalsIgnoreCase("Diamonds") && !_bid_letter.equalsIgnoreCase("D")) {
                if (!_bid_suit.equalsIgnoreCase("Hearts") && !_bid_letter.equalsIgnoreCase("H")) {
                    if (!_bid_suit.equalsIgnoreCase("Clubs") && !_bid_letter.equalsIgnoreCase("C")) {
                        if (_bid_suit.equalsIgnoreCase("Spades") || _bid_letter.equalsIgnoreCase("S")) {
                            _played_trumps.AddAll(_spades);
                            _all_trumps.AddAll(_jokers_cnt);
                            _all_trumps.AddAll(_played_trumps);
                            _all_trumps.AddAll(_the_trump_list);
                        }
                    } else {
                        _played_trumps.AddAll(_clubs);
                        _all_trumps.AddAll(_jokers_cnt);
                        _all_trumps.AddAll(_played_trumps);
                        _all_trumps.AddAll(_the_trump_list);
                    }
                } else {
                    _played_trumps.AddAll(_hearts);
                    _all_trumps.AddAll(_jokers_cnt);
                    _all_trumps.AddAll(_played_trumps);
                    _all_trumps.AddAll(_the_trump_list);
                }
            } else {
                _played_trumps.AddAll(_diamonds);
                _all_trumps.AddAll(_jokers_cnt);
                _all_trumps.AddAll(_played_trumps);
                _all_trumps.AddAll(_the_trump_list);
            }
            // At 15 or more the seat leads the same way as in No Trump. If no card qualifies, the
            // lead choices below still run.
            if (_all_trumps.getSize() >= 15) {
                Common.LogImpl("034013396", "No More Trumps", Common.Colors.Green);
                if (_direction.equalsIgnoreCase("Uptown")) {
                    _everything = _sort_list(_everything, "D");
                } else {
                    _everything = _sort_list(_everything, "A");
                }
                int _last = _everything.getSize() - 1;
                for (int _m = 0; _m <= _last; _m++) {
                    String _card = BA.ObjectToString(_everything.Get(_m));
                    if (_card_can_win_based_on_cards_played(_card)) {
                        Common.LogImpl("034013411", "***TRUMP Highest Card WORKS!!!!!!!!", Common.Colors.Green);
                        return _card;
                    }
                }
            }
        }
        if (_card_sz == 0) {
            // First lead of the hand: the best trump when any are held, otherwise the best of the
            // other suits.
            if (_all_cards_played.getSize() == 0) {
                if (_the_trump_list.getSize() != 0) {
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_trump_list, "D")
                            : _sort_list(_the_trump_list, "A")).Get(0));
                }
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_rest, "D")
                        : _sort_list(_the_rest, "A")).Get(0));
            }
            // Bidding side holding trumps. When both opponents are flagged out of trumps, it leads
            // the best card of a suit the partner has cut; while either may still hold trumps, it
            // leads the best trump.
            if (_bidteam == 1) {
                if (_the_trump_list.getSize() != 0) {
                    List _throw_suit = new List();
                    _throw_suit.Initialize();
                    int _opponents_out;
                    int _partner_p_idx;
                    if (_p_idx == 0) {
                        // Opponents of seats 0 and 2 are seats 1 and 3, and the other way round.
                        // _opponents_out is 1 only when both are flagged.
                        _opponents_out = _player_notrumps[3] && _player_notrumps[1] ? 1 : 0;
                        _partner_p_idx = 2;
                    } else if (_p_idx == 2) {
                        _opponents_out = _player_notrumps[3] && _player_notrumps[1] ? 1 : 0;
                        _partner_p_idx = 0;
                    } else {
                        _opponents_out = _player_notrumps[0] && _player_notrumps[2] ? 1 : 0;
                        _partner_p_idx = (_p_idx + 2) % 4;
                    }
                    if (_opponents_out == 1) {
                        // The cut suits' cards held by this seat form _throw_suit. If the seat
                        // holds none of them, the best non-trump leads, and failing that the best
                        // card held.
                        if (_player_cut[_partner_p_idx].getSize() != 0) {
                            int _last = _player_cut[_partner_p_idx].getSize() - 1;
                            for (int _m = 0; _m <= _last; _m++) {
                                String _cut_suit = BA.ObjectToString(_player_cut[_partner_p_idx].Get(_m));
                                if (_cut_suit.equals("Spades")) {
                                    _throw_suit.AddAll(_spadez);
                                } else if (_cut_suit.equals("Hearts")) {
                                    _throw_suit.AddAll(_heartz);
                                } else if (_cut_suit.equals("Clubs")) {
                                    _throw_suit.AddAll(_clubz);
                                } else {
                                    _throw_suit.AddAll(_diamondz);
                                }
                            }
                            if (_throw_suit.getSize() != 0) {
                                List _sorted = _direction.equals("Uptown") ? _sort_list(_throw_suit, "D")
                                        : _sort_list(_throw_suit, "A");
                                Common.LogImpl("034013492", "Throw Suit Works HERE YAY!", Common.Colors.Red);
                                return BA.ObjectToString(_sorted.Get(0));
                            }
                            if (_the_rest.getSize() != 0) {
                                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_rest, "D")
                                        : _sort_list(_the_rest, "A")).Get(0));
                            }
                            return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_everything, "D")
                                    : _sort_list(_everything, "A")).Get(0));
                        }
                        // The partner has cut nothing, so the best non-trump leads, or the best
                        // card held.
                        if (_the_rest.getSize() != 0) {
                            return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_rest, "D")
                                    : _sort_list(_the_rest, "A")).Get(0));
                        }
                        return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_everything, "D")
                                : _sort_list(_everything, "A")).Get(0));
                    }
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_trump_list, "D")
                            : _sort_list(_the_trump_list, "A")).Get(0));
                }
                // Bidding side without trumps starts from every non-trump suit held. In No Trump
                // none of the four branches matches, so the list starts empty and the lead falls
                // through to the best of _the_rest.
                List _throw_suit = new List();
                _throw_suit.Initialize();
                if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
                    if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                        if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                            if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                                _throw_suit.AddAll(_diamondz);
                                _throw_suit.AddAll(_heartz);
                                _throw_suit.AddAll(_clubz);
                            }
                        } else {
                            _throw_suit.AddAll(_diamondz);
                            _throw_suit.AddAll(_heartz);
                            _throw_suit.AddAll(_spadez);
                        }
                    } else {
                        _throw_suit.AddAll(_diamondz);
                        _throw_suit.AddAll(_clubz);
                        _throw_suit.AddAll(_spadez);
                    }
                } else {
                    _throw_suit.AddAll(_heartz);
                    _throw_suit.AddAll(_clubz);
                    _throw_suit.AddAll(_spadez);
                }
                // An opponent slot holds a seat index only when that opponent is flagged out of
                // trumps; otherwise it holds 99, which skips the removal for that slot.
                int _opponent1;
                int _opponent2;
                if (_p_idx != 0 && _p_idx != 2) {
                    if (_player_notrumps[0]) {
                        _opponent1 = 0;
                    } else {
                        _opponent1 = 99;
                    }
                    if (_player_notrumps[2]) {
                        _opponent2 = 2;
                    } else {
                        _opponent2 = 99;
                    }
                } else {
                    _opponent1 = _player_notrumps[3] ? 3 : 99;
                    if (_player_notrumps[1]) {
                        _opponent2 = 1;
                    } else {
                        _opponent2 = 99;
                    }
                }
                // drop suits an opponent without trumps has already cut
                if (_opponent1 != 99 && _player_cut[_opponent1].getSize() != 0) {
                    int _last = _player_cut[_opponent1].getSize() - 1;
                    for (int _m = 0; _m <= _last; _m++) {
                        String _cut_suit = BA.ObjectToString(_player_cut[_opponent1].Get(_m));
                        if (_cut_suit.equals("Spades")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("S")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Hearts")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("H")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Clubs")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("C")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Diamonds")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("D")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        }
                    }
                }
                if (_opponent2 != 99 && _player_cut[_opponent2].getSize() != 0) {
                    int _last = _player_cut[_opponent2].getSize() - 1;
                    for (int _m = 0; _m <= _last; _m++) {
                        String _cut_suit = BA.ObjectToString(_player_cut[_opponent2].Get(_m));
                        if (_cut_suit.equals("Spades")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("S")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Hearts")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("H")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Clubs")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("C")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Diamonds")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("D")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        }
                    }
                }
                // The best remaining card of the kept suits is led. When every one was removed,
                // the best of _the_rest leads, and otherwise the best card held.
                if (_throw_suit.getSize() != 0) {
                    List _sorted = _direction.equals("Uptown") ? _sort_list(_throw_suit, "D") : _sort_list(_throw_suit, "A");
                    Common.LogImpl("034013665", "Throw Suit 2nd Part Works HERE YAY!", Common.Colors.Blue);
                    return BA.ObjectToString(_sorted.Get(0));
                }
                if (_the_rest.getSize() != 0) {
                    return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_rest, "D")
                            : _sort_list(_the_rest, "A")).Get(0));
                }
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_everything, "D")
                        : _sort_list(_everything, "A")).Get(0));
            }
            // The defending side leads the same way, starting from the non-trump suits held and
            // dropping suits cut by opponents flagged out of trumps.
            List _throw_suit = new List();
            _throw_suit.Initialize();
            if (!_bid_suit.equals("Diamonds") && _bid_suit.charAt(0) != BA.ObjectToChar("D")) {
                if (!_bid_suit.equals("Hearts") && _bid_suit.charAt(0) != BA.ObjectToChar("H")) {
                    if (!_bid_suit.equals("Clubs") && _bid_suit.charAt(0) != BA.ObjectToChar("C")) {
                        if (_bid_suit.equals("Spades") || _bid_suit.charAt(0) == BA.ObjectToChar("S")) {
                            _throw_suit.AddAll(_diamondz);
                            _throw_suit.AddAll(_heartz);
                            _throw_suit.AddAll(_clubz);
                        }
                    } else {
                        _throw_suit.AddAll(_diamondz);
                        _throw_suit.AddAll(_heartz);
                        _throw_suit.AddAll(_spadez);
                    }
                } else {
                    _throw_suit.AddAll(_diamondz);
                    _throw_suit.AddAll(_clubz);
                    _throw_suit.AddAll(_spadez);
                }
            } else {
                _throw_suit.AddAll(_heartz);
                _throw_suit.AddAll(_clubz);
                _throw_suit.AddAll(_spadez);
            }
            int _opponent1;
            int _opponent2;
            if (_p_idx != 0 && _p_idx != 2) {
                if (_player_notrumps[0]) {
                    _opponent1 = 0;
                } else {
                    _opponent1 = 99;
                }
                if (_player_notrumps[2]) {
                    _opponent2 = 2;
                } else {
                    _opponent2 = 99;
                }
            } else {
                _opponent1 = _player_notrumps[3] ? 3 : 99;
                if (_player_notrumps[1]) {
                    _opponent2 = 1;
                } else {
                    _opponent2 = 99;
                }
            }
            if (_opponent1 != 99 && _player_cut[_opponent1].getSize() != 0) {
                int _last = _player_cut[_opponent1].getSize() - 1;
                for (int _m = 0; _m <= _last; _m++) {
                    String _cut_suit = BA.ObjectToString(_player_cut[_opponent1].Get(_m));
                    if (_cut_suit.equals("Spades")) {
                        for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                            if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("S")) {
                                _throw_suit.RemoveAt(_r);
                            }
                        }
                    } else if (_cut_suit.equals("Hearts")) {
                        for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                            if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("H")) {
                                _throw_suit.RemoveAt(_r);
                            }
                        }
                    } else if (_cut_suit.equals("Clubs")) {
                        for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                            if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("C")) {
                                _throw_suit.RemoveAt(_r);
                            }
                        }
                    } else if (_cut_suit.equals("Diamonds")) {
                        for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                            if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("D")) {
                                _throw_suit.RemoveAt(_r);
                            }
                        }
                    }
                }
            }
            if (_opponent2 != 99 && _player_cut[_opponent2].getSize() != 0) {
                int _last = _player_cut[_opponent2].getSize() - 1;
                for (int _m = 0; _m <= _last; _m++) {
                    String _cut_suit = BA.ObjectToString(_player_cut[_opponent2].Get(_m));
                    // A suit in the second opponent's cut list is removed only when the first
                    // opponent is also flagged and has not listed that suit. With the first slot
                    // at 99, nothing is removed in this loop.
                    if (_opponent1 != 99 && _player_cut[_opponent1].IndexOf(_cut_suit) == -1) {
                        if (_cut_suit.equals("Spades")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("S")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Hearts")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("H")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Clubs")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("C")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        } else if (_cut_suit.equals("Diamonds")) {
                            for (int _r = _throw_suit.getSize() - 1; _r >= 0; _r--) {
                                if (BA.ObjectToString(_throw_suit.Get(_r)).charAt(1) == BA.ObjectToChar("D")) {
                                    _throw_suit.RemoveAt(_r);
                                }
                            }
                        }
                    }
                }
            }
            if (_throw_suit.getSize() != 0) {
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_throw_suit, "D");
                } else {
                    _sorted = _sort_list(_throw_suit, "A");
                }
                Common.LogImpl("034013808", "Don't play card Cut Works HERE YAY ******* 2!", Common.Colors.Blue);
                Common.LogImpl("034013809", "Throw Suit = " + BA.ObjectToString(_sorted), 0);
                Common.LogImpl("034013810", "Throw_Suit Get(0) = " + BA.ObjectToString(_sorted.Get(0)), 0);
                return BA.ObjectToString(_sorted.Get(0));
            }
            if (_the_rest.getSize() != 0) {
                return BA.ObjectToString((_direction.equals("Uptown") ? _sort_list(_the_rest, "D")
                        : _sort_list(_the_rest, "A")).Get(0));
            }
            List _sorted;
            if (_direction.equals("Uptown")) {
                _sorted = _sort_list(_everything, "D");
            } else {
                _sorted = _sort_list(_everything, "A");
            }
            // The last choice for the defending side takes the end of the sorted hand, its lowest
            // card, whereas the bidding side leads its best card here.
            return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
        }
        // Second to play.
        if (_card_sz == 1) {
            if (_follow_list.getSize() != 0) {
                if (_follow_list.getSize() == 1) {
                    return BA.ObjectToString(_follow_list.Get(0));
                }
                // Trial board: the real board, the best follow card and two "1w.png" entries that
                // cannot win, so _get_winner sees a full trick. The best card is played only if it
                // takes that trial, otherwise the lowest follow card. Each trial also overwrites
                // _winner.
                _test_board.Clear();
                _test_board.AddAll(_board_cards);
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_follow_list, "D");
                } else {
                    _sorted = _sort_list(_follow_list, "A");
                }
                _test_board.Add(BA.ObjectToString(_sorted.Get(0)) + BA.NumberToString(_p_idx));
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                if ((int) Double.parseDouble(_get_winner(_test_board)) == _p_idx) {
                    return BA.ObjectToString(_sorted.Get(0));
                }
                // Sorting the already sorted list again keeps its order, so the last entry is the
                // lowest follow card.
                List _sorted2;
                if (_direction.equals("Uptown")) {
                    _sorted2 = _sort_list(_sorted, "D");
                } else {
                    _sorted2 = _sort_list(_sorted, "A");
                }
                return BA.ObjectToString(_sorted2.Get(_sorted2.getSize() - 1));
            }
            // Unable to follow: trump with the lowest trump and record the led suit as cut. In No
            // Trump _the_trump_list is always empty, so the lowest card overall goes.
            if (_the_trump_list.getSize() != 0) {
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_the_trump_list, "D");
                } else {
                    _sorted = _sort_list(_the_trump_list, "A");
                }
                // Any led letter other than S, C or H is recorded as Diamonds.
                if (_suit.equals("S")) {
                    _player_cut[_p_idx].Add("Spades");
                } else if (_suit.equals("C")) {
                    _player_cut[_p_idx].Add("Clubs");
                } else if (_suit.equals("H")) {
                    _player_cut[_p_idx].Add("Hearts");
                } else {
                    _player_cut[_p_idx].Add("Diamonds");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            List _sorted;
            if (_direction.equals("Uptown")) {
                _sorted = _sort_list(_everything, "D");
            } else {
                _sorted = _sort_list(_everything, "A");
            }
            // In No Trump, _sort_list places jokers last, so this discards a joker first when one
            // is held. Jokers there are recorded as "1w.png" entries by _board_add_cards and could
            // not have won.
            return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
        }
        // Third to play, with the partner two seats away having already played. The first trial
        // pads the board with two non-winning entries to see who is winning now.
        if (_card_sz == 2) {
            int _partner_p_idx = (_p_idx + 2) % 4;
            if (_p_idx == 2) {
                _partner_p_idx = 0;
            }
            if (_follow_list.getSize() != 0) {
                if (_follow_list.getSize() == 1) {
                    return BA.ObjectToString(_follow_list.Get(0));
                }
                _test_board.Clear();
                _test_board.AddAll(_board_cards);
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                // The partner is not winning: the best follow card is tried with one non-winning
                // entry and played if it takes the trial, otherwise the lowest follow card goes.
                // When the partner is winning, the lowest follow card is played.
                if ((int) Double.parseDouble(_get_winner(_test_board)) != _partner_p_idx) {
                    _test_board.Clear();
                    _test_board.AddAll(_board_cards);
                    List _sorted;
                    if (_direction.equals("Uptown")) {
                        _sorted = _sort_list(_follow_list, "D");
                    } else {
                        _sorted = _sort_list(_follow_list, "A");
                    }
                    _test_board.Add(BA.ObjectToString(_sorted.Get(0)) + BA.NumberToString(_p_idx));
                    _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                    if ((int) Double.parseDouble(_get_winner(_test_board)) == _p_idx) {
                        return BA.ObjectToString(_sorted.Get(0));
                    }
                    List _sorted2;
                    if (_direction.equals("Uptown")) {
                        _sorted2 = _sort_list(_sorted, "D");
                    } else {
                        _sorted2 = _sort_list(_sorted, "A");
                    }
                    return BA.ObjectToString(_sorted2.Get(_sorted2.getSize() - 1));
                }
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_follow_list, "D");
                } else {
                    _sorted = _sort_list(_follow_list, "A");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            // Cannot follow but holds trumps. If the partner is not winning, the best trump is
            // tested against the board: when it wins, the led suit is recorded as cut for this
            // seat and that trump is played, otherwise the lowest non-trump is discarded. If the
            // partner is winning, the lowest non-trump is discarded instead.
            if (_the_trump_list.getSize() != 0) {
                _test_board.Clear();
                _test_board.AddAll(_board_cards);
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                if ((int) Double.parseDouble(_get_winner(_test_board)) != _partner_p_idx) {
                    if (_the_trump_list.getSize() != 0) {
                        List _sorted;
                        if (_direction.equals("Uptown")) {
                            _sorted = _sort_list(_the_trump_list, "D");
                        } else {
                            _sorted = _sort_list(_the_trump_list, "A");
                        }
                        _test_board.Add(BA.ObjectToString(_sorted.Get(0)) + BA.NumberToString(_p_idx));
                        if ((int) Double.parseDouble(_get_winner(_test_board)) == _p_idx) {
                            if (_suit.equals("S")) {
                                _player_cut[_p_idx].Add("Spades");
                            } else if (_suit.equals("C")) {
                                _player_cut[_p_idx].Add("Clubs");
                            } else if (_suit.equals("H")) {
                                _player_cut[_p_idx].Add("Hearts");
                            } else {
                                _player_cut[_p_idx].Add("Diamonds");
                            }
                            return BA.ObjectToString(_sorted.Get(0));
                        }
                        if (_the_rest.getSize() != 0) {
                            List _sorted2;
                            if (_direction.equals("Uptown")) {
                                _sorted2 = _sort_list(_the_rest, "D");
                            } else {
                                _sorted2 = _sort_list(_the_rest, "A");
                            }
                            return BA.ObjectToString(_sorted2.Get(_sorted2.getSize() - 1));
                        }
                        List _sorted2;
                        if (_direction.equals("Uptown")) {
                            _sorted2 = _sort_list(_everything, "D");
                        } else {
                            _sorted2 = _sort_list(_everything, "A");
                        }
                        return BA.ObjectToString(_sorted2.Get(_sorted2.getSize() - 1));
                    }
                    List _sorted;
                    if (_direction.equals("Uptown")) {
                        _sorted = _sort_list(_everything, "D");
                    } else {
                        _sorted = _sort_list(_everything, "A");
                    }
                    return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
                }
                if (_the_rest.getSize() != 0) {
                    List _sorted;
                    if (_direction.equals("Uptown")) {
                        _sorted = _sort_list(_the_rest, "D");
                    } else {
                        _sorted = _sort_list(_the_rest, "A");
                    }
                    return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
                }
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_everything, "D");
                } else {
                    _sorted = _sort_list(_everything, "A");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            List _sorted;
            if (_direction.equals("Uptown")) {
                _sorted = _sort_list(_everything, "D");
            } else {
                _sorted = _sort_list(_everything, "A");
            }
            return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
        }
        // Last to play. The partner is two seats away, and a single non-winning entry completes
        // the trial board.
        if (_card_sz == 3) {
            int _partner_p_idx;
            if (_p_idx == 0) {
                _partner_p_idx = 2;
            } else {
                _partner_p_idx = (_p_idx + 2) % 4;
            }
            if (_p_idx == 1) {
                _partner_p_idx = 3;
            }
            if (_p_idx == 2) {
                _partner_p_idx = 0;
            }
            if (_follow_list.getSize() != 0) {
                if (_follow_list.getSize() == 1) {
                    return BA.ObjectToString(_follow_list.Get(0));
                }
                _test_board.Clear();
                _test_board.AddAll(_board_cards);
                _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
                // The partner is not taking the trick: the best follow card is played only when
                // the trial shows it wins, otherwise the lowest follow card. When the partner is
                // winning, the lowest follow card is played.
                if ((int) Double.parseDouble(_get_winner(_test_board)) != _partner_p_idx) {
                    _test_board.Clear();
                    _test_board.AddAll(_board_cards);
                    List _sorted;
                    if (_direction.equals("Uptown")) {
                        _sorted = _sort_list(_follow_list, "D");
                    } else {
                        _sorted = _sort_list(_follow_list, "A");
                    }
                    _test_board.Add(BA.ObjectToString(_sorted.Get(0)) + BA.NumberToString(_p_idx));
                    if ((int) Double.parseDouble(_get_winner(_test_board)) == _p_idx) {
                        return BA.ObjectToString(_sorted.Get(0));
                    }
                    List _sorted2;
                    if (_direction.equals("Uptown")) {
                        _sorted2 = _sort_list(_sorted, "D");
                    } else {
                        _sorted2 = _sort_list(_sorted, "A");
                    }
                    return BA.ObjectToString(_sorted2.Get(_sorted2.getSize() - 1));
                }
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_follow_list, "D");
                } else {
                    _sorted = _sort_list(_follow_list, "A");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            _test_board.Clear();
            _test_board.AddAll(_board_cards);
            _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
            _test_board.Add("1w.png" + BA.NumberToString(_p_idx));
            // Cannot follow. If the partner is not winning, the seat trumps with its lowest trump
            // and records the cut, without testing whether that trump wins; if the partner is
            // winning, it discards its lowest non-trump.
            if ((int) Double.parseDouble(_get_winner(_test_board)) != _partner_p_idx) {
                if (_the_trump_list.getSize() != 0) {
                    List _sorted;
                    if (_direction.equals("Uptown")) {
                        _sorted = _sort_list(_the_trump_list, "D");
                    } else {
                        _sorted = _sort_list(_the_trump_list, "A");
                    }
                    if (_suit.equals("S")) {
                        _player_cut[_p_idx].Add("Spades");
                    } else if (_suit.equals("C")) {
                        _player_cut[_p_idx].Add("Clubs");
                    } else if (_suit.equals("H")) {
                        _player_cut[_p_idx].Add("Hearts");
                    } else {
                        _player_cut[_p_idx].Add("Diamonds");
                    }
                    return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
                }
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_everything, "D");
                } else {
                    _sorted = _sort_list(_everything, "A");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            if (_the_rest.getSize() != 0) {
                List _sorted;
                if (_direction.equals("Uptown")) {
                    _sorted = _sort_list(_the_rest, "D");
                } else {
                    _sorted = _sort_list(_the_rest, "A");
                }
                return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
            }
            List _sorted;
            if (_direction.equals("Uptown")) {
                _sorted = _sort_list(_everything, "D");
            } else {
                _sorted = _sort_list(_everything, "A");
            }
            return BA.ObjectToString(_sorted.Get(_sorted.getSize() - 1));
        }
        // Reached only with four or more entries on the board, where no card is chosen.
        return "";
    }

    /**
     * Scores a whole holding for bidding. With no jokers it returns a separate table: Uptown ace
     * 5, king 4, queen 2; Downtown ace 5, two 4, three 2. With jokers it returns the
     * _get_suit_score table summed over all cards plus a shortness bonus per suit: 3 for a void, 2
     * for a singleton and 1 for a doubleton. Example Uptown: zz.png, AH, KH and 2D give 6 + 3 + 2
     * = 11, plus 3 each for void spades and clubs, 2 for one diamond and 1 for two hearts, 20 in
     * all.
     */
    public int _wholehandscore(List _cards, String _updown) throws Exception {
        int _score;
        if (_updown.equals("Uptown")) {
            int _last = _cards.getSize() - 1;
            _score = 0;
            for (int _c = 0; _c <= _last; _c++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
                if (!_rank.equals("z") && !_rank.equals("Z")) {
                    if (!_rank.equals("x") && !_rank.equals("X")) {
                        if (!_rank.equals("A") && !_rank.equals("a")) {
                            if (!_rank.equals("K") && !_rank.equals("k")) {
                                if (_rank.equals("Q") || _rank.equals("q")) {
                                    _score++;
                                }
                            } else {
                                _score += 2;
                            }
                        } else {
                            _score += 3;
                        }
                    } else {
                        _score += 4;
                    }
                } else {
                    _score += 6;
                }
            }
        } else {
            int _last = _cards.getSize() - 1;
            _score = 0;
            for (int _c = 0; _c <= _last; _c++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
                if (!_rank.equals("z") && !_rank.equals("Z")) {
                    if (!_rank.equals("x") && !_rank.equals("X")) {
                        if (!_rank.equals("A") && !_rank.equals("a")) {
                            if (_rank.equals("2")) {
                                _score += 2;
                            } else if (_rank.equals("3")) {
                                _score++;
                            }
                        } else {
                            _score += 3;
                        }
                    } else {
                        _score += 4;
                    }
                } else {
                    _score += 6;
                }
            }
        }
        List _spadez = new List();
        List _heartz = new List();
        List _clubz = new List();
        List _diamondz = new List();
        List _jokerz = new List();
        _spadez.Initialize();
        _heartz.Initialize();
        _clubz.Initialize();
        _diamondz.Initialize();
        _jokerz.Initialize();
        int _last = _cards.getSize() - 1;
        for (int _c = 0; _c <= _last; _c++) {
            String _card = BA.ObjectToString(_cards.Get(_c));
            // Any card whose second character is not a suit letter in either case lands in
            // _jokerz, so the size of that list decides which table applies.
            if (_card.charAt(1) != BA.ObjectToChar("S") && _card.charAt(1) != BA.ObjectToChar("s")) {
                if (_card.charAt(1) != BA.ObjectToChar("H") && _card.charAt(1) != BA.ObjectToChar("h")) {
                    if (_card.charAt(1) != BA.ObjectToChar("C") && _card.charAt(1) != BA.ObjectToChar("c")) {
                        if (_card.charAt(1) != BA.ObjectToChar("D") && _card.charAt(1) != BA.ObjectToChar("d")) {
                            _jokerz.Add(_card);
                        } else {
                            _diamondz.Add(_card);
                        }
                    } else {
                        _clubz.Add(_card);
                    }
                } else {
                    _heartz.Add(_card);
                }
            } else {
                _spadez.Add(_card);
            }
        }
        // No jokers: the base score above is discarded and this table is used instead.
        if (_jokerz.getSize() == 0) {
            if (_updown.equals("Uptown")) {
                int _last2 = _cards.getSize() - 1;
                int _no_joker_score = 0;
                for (int _c = 0; _c <= _last2; _c++) {
                    String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
                    if (!_rank.equals("a") && !_rank.equals("A")) {
                        if (!_rank.equals("k") && !_rank.equals("K")) {
                            if (_rank.equals("q") || _rank.equals("Q")) {
                                _no_joker_score += 2;
                            }
                        } else {
                            _no_joker_score += 4;
                        }
                    } else {
                        _no_joker_score += 5;
                    }
                }
                return _no_joker_score;
            }
            int _last2 = _cards.getSize() - 1;
            int _no_joker_score = 0;
            for (int _c = 0; _c <= _last2; _c++) {
                String _rank = BA.ObjectToString(BA.ObjectToString(_cards.Get(_c)).charAt(0));
                if (!_rank.equals("a") && !_rank.equals("A")) {
                    if (_rank.equals("2")) {
                        _no_joker_score += 4;
                    } else if (_rank.equals("3")) {
                        _no_joker_score += 2;
                    }
                } else {
                    _no_joker_score += 5;
                }
            }
            return _no_joker_score;
        }
        // short suits add points
        if (_spadez.getSize() == 0) {
            _score += 3;
        } else if (_spadez.getSize() == 1) {
            _score += 2;
        } else if (_spadez.getSize() == 2) {
            _score++;
        }
        if (_heartz.getSize() == 0) {
            _score += 3;
        } else if (_heartz.getSize() == 1) {
            _score += 2;
        } else if (_heartz.getSize() == 2) {
            _score++;
        }
        if (_diamondz.getSize() == 0) {
            _score += 3;
        } else if (_diamondz.getSize() == 1) {
            _score += 2;
        } else if (_diamondz.getSize() == 2) {
            _score++;
        }
        if (_clubz.getSize() == 0) {
            _score += 3;
            return _score;
        }
        if (_clubz.getSize() == 1) {
            _score += 2;
            return _score;
        }
        return _clubz.getSize() == 2 ? _score + 1 : _score;
    }

    /**
     * Rebuilds _card_order from scratch, mapping each rank character to its value from 2 up to A
     * at 14, so T is 10, J 11, Q 12 and K 13.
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

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
