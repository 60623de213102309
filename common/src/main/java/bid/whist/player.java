/*
 * Keeps one seat's cards twice: in _cards in the order added, and in one of five per-suit lists
 * chosen from the second letter of the card name. _add_cards and _remove_card change both
 * together, so each held card sits in _cards and in exactly one suit list. Bid, trump, direction
 * and books are plain fields. _clear_bid_books and _clear_cards reset them separately, so books
 * can outlast a new deal. _initialize must run first, because class_globals is what creates the
 * lists.
 */
package bid.whist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One seat: its hand in the order dealt, the hand filed by suit, its bid and its books.
 */
public class player extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public List _cards = null;
    public List _spades = null;
    public List _hearts = null;
    public List _diamonds = null;
    public List _clubs = null;
    public List _jokers = null;
    public int _bid = 0;
    public String _trump = "";
    public String _direction = "";
    /**
     * Running total over the hand. _add_books adds to it, and only _clear_bid_books sets it back
     * to 0.
     */
    public int _books = 0;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "bid.whist.player");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _cards = new List();
        _spades = new List();
        _hearts = new List();
        _diamonds = new List();
        _clubs = new List();
        _jokers = new List();
        _bid = 0;
        _trump = "";
        _direction = "";
        _books = 0;
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _cards.Initialize();
        _spades.Initialize();
        _hearts.Initialize();
        _diamonds.Initialize();
        _clubs.Initialize();
        _jokers.Initialize();
        return "";
    }

    /**
     * The second letter files the card: S, H, D or C, and "x" or "z" for the jokers "xx.png" and
     * "zz.png".
     */
    public List _suit_list(String _card) throws Exception {
        // Only the second character is read, so a name shorter than two characters throws
        // StringIndexOutOfBoundsException. Any letter other than S, H, D or C falls to the default
        // case.
        switch (BA.switchObjectToInt(BA.ObjectToString(_card.charAt(1)), "S", "H", "D", "C")) {
            case 0:
                return _spades;
            case 1:
                return _hearts;
            case 2:
                return _diamonds;
            case 3:
                return _clubs;
            default:
                return _jokers;
        }
    }

    public String _add_cards(String _card) throws Exception {
        _cards.Add(_card);
        // No duplicate check: a card added twice is held twice in both lists.
        _suit_list(_card).Add(_card);
        return "";
    }

    /**
     * Removes the first match from _cards and from its suit list. For a card not held, IndexOf
     * gives -1 and RemoveAt then throws.
     */
    public String _remove_card(String _card, int _p_idx) throws Exception {
        _cards.RemoveAt(_cards.IndexOf(_card));
        List _list = _suit_list(_card);
        _list.RemoveAt(_list.IndexOf(_card));
        return "";
    }

    /**
     * Returns the field itself, so changes made through it skip the suit lists.
     */
    public List _get_all_player_cards() throws Exception {
        return _cards;
    }

    public List _get_spades() throws Exception {
        return _spades;
    }

    public List _get_hearts() throws Exception {
        return _hearts;
    }

    public List _get_diamonds() throws Exception {
        return _diamonds;
    }

    public List _get_clubs() throws Exception {
        return _clubs;
    }

    public List _get_jokers() throws Exception {
        return _jokers;
    }

    public String _add_bid(int _number, String _bidtrump, String _biddirection) throws Exception {
        _bid = _number;
        _trump = _bidtrump;
        _direction = _biddirection;
        return "";
    }

    public int _return_bid() throws Exception {
        return _bid;
    }

    public String _add_books(int _n) throws Exception {
        _books = _books + _n;
        return "";
    }

    public int _return_books() throws Exception {
        return _books;
    }

    /**
     * The cards stay as they are; _clear_player pairs this with _clear_cards for a full reset.
     */
    public String _clear_bid_books() throws Exception {
        _bid = 0;
        _trump = "";
        _direction = "";
        _books = 0;
        return "";
    }

    /**
     * Clear leaves the lists initialized, so cards can be added again without calling _initialize.
     */
    public String _clear_cards() throws Exception {
        _cards.Clear();
        _spades.Clear();
        _hearts.Clear();
        _diamonds.Clear();
        _clubs.Clear();
        _jokers.Clear();
        return "";
    }

    public String _clear_player() throws Exception {
        _clear_bid_books();
        _clear_cards();
        return "";
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // Answers SubNotFound for every sub name, after recording the sender.
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
