/*
 * Splits a square of side size into a fixed set of rectangular cells chosen by a numeric style,
 * and insets every cell by a padding. The constructor stores the style in id and shrinks the side
 * to size minus twice the padding. Each of the seven list methods switches on id, writes every
 * cell as fractions of that shrunk side, and passes each fraction box through createRect, which
 * moves the left and top edges in by padding and the right and bottom edges back by padding. The
 * method chosen fixes how many cells come back (one to seven), and id picks the arrangement within
 * that count; an id with no matching case takes the method's default branch. Nothing is cached, so
 * every call builds a new RectArray from the current field values.
 */
package velradex.camerahd.magicphoto;

/**
 * Holds only the three fields below; the list methods read them at call time, so assigning id
 * after construction changes which layout the next call returns.
 */
public class BuildRect {
    /**
     * Style index read by every list method's switch. Valid ranges differ per method: oneStyleList
     * has only case 0, twoStyleList goes to 3, threeStyleList to 5, fourStyleList to 21,
     * fiveStyleList and sixStyleList to 34, sevenStyleList to 41; any other value, negatives
     * included, lands in default.
     */
    int id;
    /**
     * Inset in the same units as size. It is applied twice: once in the constructor, where it
     * shrinks the side by 2 * padding, and again for every cell in createRect.
     */
    int padding;
    /**
     * Side of the square after the constructor has removed 2 * padding. Because it is a float,
     * every expression such as size / 3 or 2 * size / 3 in the list methods is float division, so
     * thirds do not round: a size of 980 gives 326.666 and 653.333.
     */
    float size;

    /**
     * Takes the style index, the padding and the full side, all as ints.
     */
    BuildRect(int style, int padding,int size) {
        this.id = style;
        this.padding = padding;
        // padding*2 and the subtraction run in int before the result is widened to float. With
        // size 1000 and padding 10 the stored side is 980. If padding is more than half of size
        // the stored side goes negative (size 100, padding 60 gives -20), which the constructor
        // accepts, and every cell the list methods build from it is inverted.
        this.size = size - padding*2;
    }
    /**
     * Converts a cell given in the shrunk side's coordinates into the box that gets stored: left
     * and top grow by padding, right and bottom shrink by padding, passed to MyRect in the order
     * left, top, right, bottom. With padding 10, the half cell (0, 0, 490, 980) becomes (10, 10,
     * 480, 970) and its neighbour (490, 0, 980, 980) becomes (500, 10, 970, 970), so two cells
     * sharing an edge end up 2 * padding apart. A cell narrower than 2 * padding comes out with
     * right below left.
     */
    MyRect createRect(float left, float top, float right, float bottom){
        return new MyRect(padding + left, padding + top, right -padding, bottom -padding);
    }
    /**
     * Single-cell layout: the case 0 branch and default both add the full square, so id has no
     * effect on the result. With size 980 and padding 10 the one box is (10, 10, 970, 970).
     */
    public  RectArray oneStyleList()
    {
        RectArray myRectarraylist = new RectArray();
        switch (this.id)
        {
            case 0:
            {
                myRectarraylist.addRect(createRect(0,0,size, size));
                break;
            }
            default:
            {
                myRectarraylist.addRect(createRect(0,0,size, size));
                break;
            }
        }
        return myRectarraylist;
    }
    /**
     * Two-cell layouts for ids 0 to 3; any other id falls to default, which adds the same two
     * boxes as case 0. Every branch calls createRect twice, and which box is added first differs
     * by case.
     */
    public  RectArray twoStyleList()
    {
        RectArray myRectarraylist = new RectArray();
        switch (this.id)
        {
            // Side-by-side halves cut at x = size / 2; with size 980 the cut is at 490, giving
            // (10, 10, 480, 970) and (500, 10, 970, 970) after the inset.
            case 0:
            {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size));
                break;
            }
            // Stacked halves, top then bottom, cut at y = size / 2.
            case 1:
            {
                myRectarraylist.addRect(createRect(0, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size, size));
                break;
            }
            // Only two diagonal quarters are filled: the lower-right quarter is added first and
            // the upper-left second, while the upper-right and lower-left quarters get no box.
            case 2:
            {
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                break;
            }
            // Anti-diagonal pair: the upper-right quarter is added first, then the lower-left; the
            // upper-left and lower-right quarters get no box.
            case 3:
            {
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                break;
            }
            // Same two boxes as case 0, so unknown and negative ids still yield a side-by-side
            // split.
            default:
            {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size));
            }
            break;
        }
        return myRectarraylist;
    }
    /**
     * Three-cell layouts for ids 0 to 5, with default repeating case 0. Halves use size / 2, and
     * the strips in cases 3 and 5 use size / 3 and 2 * size / 3, which stay fractional because
     * size is a float.
     */
    public  RectArray threeStyleList() {
        RectArray myRectarraylist = new RectArray();
        switch (this.id) {
            // Full-width top half, then the bottom half cut into left and right quarters.
            case 0: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
            // Full-height left half, then the right half cut into upper and lower quarters.
            case 1: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
            // Left half split into two quarters, added top then bottom, with the full-height right
            // half added last.
            case 2: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size));
                break;
            }
            // Three horizontal strips of equal height. With size 980 the cuts are at 326.67 and
            // 653.33, so the first strip's box after the inset is (10, 10, 970, 316.67).
            case 3: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Two quarters across the top, then a full-width bottom half.
            case 4: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size, size));
                break;
            }
            // Three vertical strips of equal width, the same cuts as case 3 turned on their side.
            case 5: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size));
                break;
            }
            // Repeats case 0.
            default: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
        }
        return myRectarraylist;
    }
    /**
     * Four-cell layouts for ids 0 to 21, with default repeating the 2 × 2 grid of case 0. Cuts mix
     * halves and thirds, and quarters in cases 12 and 19; each branch adds four boxes.
     */
    public  RectArray fourStyleList() {
        RectArray myRectarraylist = new RectArray();
        switch (this.id) {
            // Plain 2 × 2 grid, added row by row: top-left, top-right, bottom-left, bottom-right.
            case 0: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
            // A left column one third wide and full height, then the remaining two thirds split
            // into three rows of equal height.
            case 1: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, size, size));
                break;
            }
            // The left two thirds split into three rows, added top to bottom, followed by a
            // full-height right column one third wide. The parentheses around 2 * size / 3 change
            // nothing.
            case 2: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size));
                break;
            }
            // A top strip one third high, then three columns across the lower two thirds.
            case 3: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 3, size, size));
                break;
            }
            // Top strip, a middle band of two halves between y = size / 3 and 2 * size / 3, and a
            // bottom strip.
            case 4: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Top row split at x = 2 * size / 3 and bottom row split at x = size / 3, both rows
            // half the height, so the two vertical seams do not line up.
            case 5: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, size / 2, size, size));
                break;
            }
            // Left column split at y = 2 * size / 3 and right column split at y = size / 3; boxes
            // are added top-left, top-right, bottom-left, bottom-right.
            case 6: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 3, size, size));
                break;
            }
            // Two full-height thirds on the left, then the right third cut at mid-height.
            case 7: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // Two full-width strips one third high, then the bottom third cut into halves.
            case 8: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Three columns across the top two thirds, then one full-width strip below.
            case 9: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Top third cut into halves, then two full-width strips.
            case 10: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Left third cut at mid-height, then two full-height thirds.
            case 11: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size));
                break;
            }
            // Four vertical strips of width size / 4; with size 980 the cuts fall at 245, 490 and
            // 735.
            case 12: {
                myRectarraylist.addRect(createRect(0, 0, size / 4, size));
                myRectarraylist.addRect(createRect(size / 4, 0, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, 3 * size / 4, size));
                myRectarraylist.addRect(createRect(3 * size / 4, 0, size, size));
                break;
            }
            // Top strip, then a left half running to the bottom and the right half cut into two
            // bands. The 1f * prefix leaves the value unchanged because size is already a float,
            // so 1f * size / 3 equals size / 3.
            case 13: {
                myRectarraylist.addRect(createRect(0, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 1f * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Top strip, a right half below it reaching the bottom, and the left half cut into two
            // bands; the lower-left band is added last.
            case 14: {
                myRectarraylist.addRect(createRect(0, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 1f * size / 3, size, size));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                break;
            }
            // Left half cut into two boxes one third high, a right box down to 2 * size / 3, and a
            // full-width bottom strip.
            case 15: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Tall left box down to 2 * size / 3, the full-width bottom strip, then the upper
            // right split into two bands.
            case 16: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 1f * size / 3, size, 2 * size / 3));
                break;
            }
            // Left column split at y = size / 3, right column split at 2 * size / 3; boxes are
            // added top-left, top-right, bottom-left, bottom-right.
            case 17: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Top row split at x = size / 3, bottom row split at x = 2 * size / 3, each row half
            // the height.
            case 18: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, size / 2));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // Four horizontal strips with cuts at size / 4, size / 2 and 3 * size / 4; with size
            // 980, 3f * size / 4 is 735.
            case 19: {
                myRectarraylist.addRect(createRect(0, 0, size, 1f * size / 4));
                myRectarraylist.addRect(createRect(0, 1f * size / 4, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size, 3f * size / 4));
                myRectarraylist.addRect(createRect(0, 3f * size / 4, size, size));
                break;
            }
            // A full-width block over the top two thirds, then three boxes along the bottom third.
            case 20: {
                myRectarraylist.addRect(createRect(0, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Three boxes along the top third, then one full-width block for the rest.
            case 21: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, size, size));
                break;
            }
            // Repeats the 2 × 2 grid of case 0.
            default: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
            }
            break;

        }
        return myRectarraylist;
    }
    /**
     * Five-cell layouts for ids 0 to 34, with default repeating case 0. Besides halves and thirds,
     * case 14 cuts in sevenths and cases 18, 27, 30, 31 and 32 in quarters.
     */
    public  RectArray fiveStyleList() {
        RectArray myRectarraylist = new RectArray();
        switch (this.id) {
            // Cells wrap around the central third: a wide top-left box, a tall left box, the
            // centre square, a tall right box and a wide bottom box, each meeting one side of the
            // centre square.
            case 0: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, size, size));
                break;
            }
            // Left half cut at y = 2 * size / 3, right half in three equal rows.
            case 1: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(size / 2, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Top third in halves, a full-width middle strip, bottom third in halves. Case 11 adds
            // the same five boxes.
            case 2: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Three squares across the top third, then two full-width strips.
            case 3: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Top strip, a middle band of three squares, and a bottom strip.
            case 4: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect((2 * size / 3), size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size, size));
                break;
            }
            // Three columns one third wide: the left split at y = size / 3, the middle split at 2
            // * size / 3, the right whole.
            case 5: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size));
                break;
            }
            // Left column of three squares followed by two full-height columns.
            case 6: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size));
                break;
            }
            // Full-height outer columns with the middle column cut into three squares.
            case 7: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size));
                break;
            }
            // Two full-height columns with the right third cut into three squares.
            case 8: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Top strip, then a 2 × 2 grid of boxes over the lower two thirds, each one third
            // high.
            case 9: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Left and right thirds each cut at mid-height around a full-height middle column.
            case 10: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // Identical to case 2: the same five calls in the same order.
            case 11: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Three boxes across the top half, two across the bottom half.
            case 12: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 2));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
            // Left half in two quarters, right half in three rows.
            case 13: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(size / 2, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Cuts in sevenths: two rows of halves, each 2 * size / 7 high, over a full-width
            // bottom block. With size 980 the rows end at 280 and 560, and the bottom block spans
            // 560 to 980 before the inset.
            case 14: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 2 * size / 7));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 2 * size / 7));
                myRectarraylist.addRect(createRect(0, 2 * size / 7, size / 2, 4 * size / 7));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 7, size, 4 * size / 7));
                myRectarraylist.addRect(createRect(0, 4 * size / 7, size, size));
                break;
            }
            // Two halves across the top half, three thirds across the bottom half.
            case 15: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 2));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // Full-height left third, then a 2 × 2 grid over the right two thirds.
            case 16: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect((2 * size / 3), 0, size, size / 2));
                myRectarraylist.addRect(createRect(size / 3, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect((2 * size / 3), size / 2, size, size));
                break;
            }
            // Full-height right third beside a 2 × 2 grid over the left two thirds; the right
            // column is added third, between the top and bottom pairs.
            case 17: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 2));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size));
                myRectarraylist.addRect(createRect(0, size / 2, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, 2 * size / 3, size));
                break;
            }
            // Four corner squares of side size / 4 and a centre square from size / 4 to 3 * size /
            // 4. With size 980 the corners span 0 to 245 and 735 to 980 and the centre 245 to 735,
            // so the bands between the corners along each edge, such as x from 245 to 735 at the
            // top, lie in none of the boxes.
            case 18: {
                myRectarraylist.addRect(createRect(0, 0, size / 4, size / 4));
                myRectarraylist.addRect(createRect(3f * size / 4, 0, size, size / 4));
                myRectarraylist.addRect(createRect(0, 3f * size / 4, size / 4, size));
                myRectarraylist.addRect(createRect(3f * size / 4, 3f * size / 4, size, size));
                myRectarraylist.addRect(createRect(1f * size / 4, 1f * size / 4, 3f * size / 4, 3f * size / 4));
                break;
            }
            // Right half reaching down to 2 * size / 3, the left half in three rows, and a
            // bottom-right box below the right half.
            case 19: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Top third in halves, then two left boxes stacked down to the bottom and a right box
            // from size / 3 to the bottom.
            case 20: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 1f * size / 3, size, size));
                break;
            }
            // Top third in halves, a left half box from size / 3 to the bottom, and the right side
            // below it in two rows.
            case 21: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 1f * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Left column in three rows one third high, right column cut at mid-height, so the two
            // columns' seams do not meet.
            case 22: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, size / 2, size, size));
                break;
            }
            // Two halves covering the top two thirds, then three squares along the bottom third.
            case 23: {
                myRectarraylist.addRect(createRect(0, 0, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 2, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Top-left square to size / 3, a wide top-right box to mid-height, a short left box
            // between size / 3 and size / 2, and the bottom half split at x = 2 * size / 3.
            case 24: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0f, 1f * size / 3, 1f * size / 3, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // Same upper three boxes as case 24, with the bottom half split at x = size / 3
            // instead.
            case 25: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0f, 1f * size / 3, 1f * size / 3, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, size, size));
                break;
            }
            // Top half: a wide left box to 2 * size / 3 and a right column cut at y = size / 3.
            // Bottom half split at x = size / 3.
            case 26: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 1f * size / 3, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, size, size));
                break;
            }
            // Top half split at x = size / 3; bottom half with a wide left box and a right column
            // cut at 3 * size / 4, which is 735 for size 980.
            case 27: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, size / 2));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Top half split at x = size / 3; bottom half with the left third cut at y = 2 * size
            // / 3 and a wide right box.
            case 28: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, size / 2));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 2, 1f * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, size, size));
                break;
            }
            // Top half split at x = 2 * size / 3, bottom half laid out as in case 28.
            case 29: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 2, 1f * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, size, size));
                break;
            }
            // Top half split at x = 2 * size / 3, bottom half laid out as in case 27.
            case 30: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Large top-left square to 2 * size / 3, a right column cut at y = size / 4, and the
            // bottom third in halves.
            case 31: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1f * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1f * size / 4, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));
                break;
            }
            // Small top-left square of side size / 4, a large box to its right down to 2 * size /
            // 3, a left box filling size / 4 to 2 * size / 3, and the bottom third in halves.
            case 32: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 4, 1f * size / 4));
                myRectarraylist.addRect(createRect(1f * size / 4, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 4, 1f * size / 4, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 3, size, size));

                break;
            }
            // Top third in halves, a wide lower-left box, and the lower-right third in two rows.
            case 33: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1f * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Top third in halves, the lower-left third in two rows, and a wide lower-right box.
            case 34: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, 1f * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, 1f * size / 3, size, size));
                break;
            }
            // Repeats the arrangement of case 0.
            default: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, size, size));
            }
            break;
        }
        return myRectarraylist;
    }
    /**
     * Six-cell layouts for ids 0 to 34, with default repeating case 0. Besides halves and thirds,
     * heights are cut in sevenths in cases 3 to 8, quarters in 9 to 12, eighths in 21 to 24 and
     * fifths in 25 to 34.
     */
    public  RectArray sixStyleList() {
        RectArray myRectarraylist = new RectArray();
        switch (this.id) {
            // Two full-height thirds, then the right third in four rows of size / 4.
            case 0: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 4, size, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // A 3 × 2 grid: three columns in each half-height row.
            case 1: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, 1 * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, size));
                break;
            }
            // A 2 × 3 grid: two columns in each of three rows.
            case 2: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 1 * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, size / 2, 2 * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 1 * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1f * size / 2, size));
                myRectarraylist.addRect(createRect(1f * size / 2, 2 * size / 3, size, size));
                break;
            }
            // Rows cut at 3/7 and 5/7 of the side: a full top block, two halves, then three
            // thirds. With size 980 the cuts are at 420 and 700.
            case 3: {
                myRectarraylist.addRect(createRect(0, 0, size, 3 * size / 7));
                myRectarraylist.addRect(createRect(0, 3 * size / 7, size / 2, 5 * size / 7));
                myRectarraylist.addRect(createRect(1f * size / 2, 3 * size / 7, size, 5 * size / 7));
                myRectarraylist.addRect(createRect(0, 5 * size / 7, size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 5 * size / 7, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 5 * size / 7, size, size));
                break;
            }
            // Top third in halves, a full-width band from size / 3 to 5 * size / 7, and three
            // boxes along the bottom. With size 980 the band runs from 326.67 to 700.
            case 4: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size, 5 * size / 7));
                myRectarraylist.addRect(createRect(0, 5 * size / 7, size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 5 * size / 7, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 5 * size / 7, size, size));
                break;
            }
            // Top third in halves, three boxes from size / 3 to 4 * size / 7, and a full-width
            // block below, starting at 560 for size 980.
            case 5: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 1f * size / 3));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 1f * size / 3));
                myRectarraylist.addRect(createRect(0, 1f * size / 3, size / 3, 4 * size / 7));
                myRectarraylist.addRect(createRect(1 * size / 3, 1f * size / 3, 2 * size / 3, 4 * size / 7));
                myRectarraylist.addRect(createRect(2 * size / 3, 1f * size / 3, size, 4 * size / 7));
                myRectarraylist.addRect(createRect(0, 4 * size / 7, size, size));
                break;
            }
            // Full top block down to 3 * size / 7, three boxes down to 5 * size / 7, and two
            // halves at the bottom.
            case 6: {
                myRectarraylist.addRect(createRect(0, 0, size, 3 * size / 7));
                myRectarraylist.addRect(createRect(0, 3 * size / 7, size / 3, 5 * size / 7));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 7, 2 * size / 3, 5 * size / 7));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 7, size, 5 * size / 7));
                myRectarraylist.addRect(createRect(0, 5 * size / 7, 1f * size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 5 * size / 7, size, size));
                break;
            }
            // Three boxes across the top 2 * size / 7, a full band to 5 * size / 7, and two halves
            // at the bottom.
            case 7: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, 2 * size / 7));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, 2 * size / 3, 2 * size / 7));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 7));
                myRectarraylist.addRect(createRect(0, 2 * size / 7, size, 5 * size / 7));
                myRectarraylist.addRect(createRect(0, 5 * size / 7, 1f * size / 2, size));
                myRectarraylist.addRect(createRect(size / 2, 5 * size / 7, size, size));
                break;
            }
            // Three boxes across the top 2 * size / 7, two halves down to 4 * size / 7, and a full
            // block below.
            case 8: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, 2 * size / 7));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, 2 * size / 3, 2 * size / 7));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 7));
                myRectarraylist.addRect(createRect(0, 2 * size / 7, size / 2, 4 * size / 7));
                myRectarraylist.addRect(createRect(size / 2, 2 * size / 7, size, 4 * size / 7));
                myRectarraylist.addRect(createRect(0, 4 * size / 7, size, size));
                break;
            }
            // Left two thirds cut at mid-height, right third in four rows, added as top-left, the
            // two upper right rows, bottom-left, then the two lower right rows.
            case 9: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1f * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 4, size, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Left third in four rows of size / 4 and the right two thirds in halves; the adds
            // alternate between the columns, so the bottom-left row comes last.
            case 10: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, size / 4));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, size / 4, size / 3, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 1f * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1f * size / 3, size / 2, size, size));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, size / 3, size));
                break;
            }
            // Left third of the top half in two rows with a wide box beside it, then a wide
            // lower-left box and the lower-right third in two rows.
            case 11: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, size / 4));
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, size / 4, size / 3, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Case 11 flipped left to right: a wide top-left box with two rows beside it, and two
            // left rows below with a wide lower-right box.
            case 12: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1f * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1f * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 4, size, 1f * size / 2));
                myRectarraylist.addRect(createRect(0, 1f * size / 2, 1f * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1f * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, 1f * size / 2, size, size));
                break;
            }
            // A large square to 2 * size / 3 at the top-left, two boxes in the right column beside
            // it, and three along the bottom. size / 1 is simply size.
            case 13: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 1f * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 3, 2 * size / 3, size / 1));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Large square at the top-right, two boxes down the left, and three along the bottom.
            case 14: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0f, 2 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Three boxes across the top, a large lower-right square, and two boxes down the left,
            // the lower one added last.
            case 15: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0f, 1 * size / 3, 1 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 3, size, size));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1 * size / 3, size));
                break;
            }
            // Three boxes across the top, a large lower-left square, and two boxes down the right.
            case 16: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));

                break;
            }
            // Three rows one third high; the wider box sits right in the top row, left in the
            // middle, and right again at the bottom.
            case 17: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Three rows one third high with the wide box on the left, then the right, then the
            // left.
            case 18: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, 1 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Tall outer boxes down to 2 * size / 3 on both sides, a top-middle square, a tall
            // middle box from size / 3 to the bottom, and two bottom corner squares.
            case 19: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Top-left and top-right squares, a tall middle box down to 2 * size / 3, tall boxes
            // from size / 3 to the bottom on each side, and a bottom-middle square.
            case 20: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 3));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 3));
                myRectarraylist.addRect(createRect(0, 1 * size / 3, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 3, size, size));
                break;
            }
            // Eighths: a left column cut at 3 * size / 8, a right box down to 6 * size / 8, and
            // three boxes along the bottom quarter. With size 980, 3 * size / 8 is 367.5 and 6 *
            // size / 8 is 735.
            case 21: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 3 * size / 8));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 6f * size / 8));
                myRectarraylist.addRect(createRect(0f, 3f * size / 8, size / 2, 6f * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 6 * size / 8, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 6 * size / 8, size, size));
                break;
            }
            // Case 21 flipped left to right: a tall left box down to 6 * size / 8 and the right
            // column cut at 3 * size / 8.
            case 22: {
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 2, 6 * size / 8));
                myRectarraylist.addRect(createRect(1f * size / 2, 0, size, 3f * size / 8));
                myRectarraylist.addRect(createRect(1f * size / 2, 3f * size / 8, size, 6f * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 6 * size / 8, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 6 * size / 8, size, size));
                break;
            }
            // Three boxes across the top 2 * size / 8, the left half below cut at 5 * size / 8,
            // and a right half box to the bottom. With size 980 the cuts fall at 245 and 612.5.
            case 23: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 2 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 8));
                myRectarraylist.addRect(createRect(0, 2 * size / 8, 1 * size / 2, 5 * size / 8));
                myRectarraylist.addRect(createRect(0f, 5 * size / 8, 1 * size / 2, size));
                myRectarraylist.addRect(createRect(1 * size / 2, 2 * size / 8, size, size));
                break;
            }
            // Case 23 flipped left to right: a full left half below the top row and the right half
            // cut at 5 * size / 8.
            case 24: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 2 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 8));
                myRectarraylist.addRect(createRect(0f, 2 * size / 8, 1f * size / 2, size));
                myRectarraylist.addRect(createRect(1 * size / 2, 2 * size / 8, size, 5 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 2, 5 * size / 8, size, size));
                break;
            }
            // Fifths: a left third of three rows of size / 5, a large upper-right box to 3 * size
            // / 5, then the bottom split at x = 2 * size / 3. With size 980 one fifth is 196.
            case 25: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0f, 1 * size / 5, size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // As case 25, but the bottom band is split at x = size / 3.
            case 26: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0f, 1 * size / 5, size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Large top-left box, 2 * size / 3 wide and 3 * size / 5 high, the right third in
            // three rows of size / 5, and the bottom split at x = size / 3.
            case 27: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // As case 27 with the bottom split at x = 2 * size / 3.
            case 28: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Left column with a top box one fifth high and a box from size / 5 to 3 * size / 5; a
            // large upper-right box; below, a wide left box and the right third in two rows split
            // at 4 * size / 5.
            case 29: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0f, 1 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                break;
            }
            // Same top as case 29; below, the left third in two rows split at 4 * size / 5 and a
            // wide right box.
            case 30: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0f, 1 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Large top-left box, the right third cut at y = size / 5, then the left third below
            // in two rows and a wide right box.
            case 31: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Same top as case 31; below, a wide left box and the right third in two rows.
            case 32: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                break;
            }
            // Left third cut at size / 5, 2 * size / 5 and 4 * size / 5; the right two thirds
            // split at 3 * size / 5.
            case 33: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0f, 1 * size / 5, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Right third cut at size / 5, 2 * size / 5 and 4 * size / 5; the left two thirds
            // split at 3 * size / 5. The right box from 2 * size / 5 to 4 * size / 5 is added
            // before the lower-left block, and the last right box after it.
            case 34: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                break;
            }
            // Repeats case 0.
            default: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 4, size, size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
            }
            break;
        }
        return myRectarraylist;
    }
    /**
     * Seven-cell layouts for ids 0 to 41, with default repeating case 0. Cuts use thirds,
     * quarters, fifths and eighths, and the forms 3 * size / 4 / 2 (three eighths) and 2.5f * size
     * / 4 (five eighths) also appear; with size 980 those are 367.5 and 612.5.
     */
    public  RectArray sevenStyleList() {
        RectArray myRectarraylist = new RectArray();
        switch (this.id) {
            // Full-height left third, then the middle and right thirds in three squares each,
            // filled column by column.
            case 0: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
                break;
            }
            // Left and middle thirds in three squares each, then a full-height right third.
            case 1: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size / 3));
                myRectarraylist.addRect(createRect(0, size / 3, size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(0, 2 * size / 3, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size));
                break;
            }
            // Large top-left box, 2 * size / 3 wide and 3 * size / 4 high, the right third in
            // three rows of size / 4, and three boxes across the bottom quarter.
            case 2: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 2 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Left third in three rows of size / 4 beside a large top-right box, above three boxes
            // along the bottom quarter; the large box is added second, right after the top-left
            // row.
            case 3: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 2 * size / 4));
                myRectarraylist.addRect(createRect(0, 2 * size / 4, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Three boxes across the top quarter, the left third below in three rows, and a large
            // lower-right box added last.
            case 4: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 2 * size / 4));
                myRectarraylist.addRect(createRect(0, 2 * size / 4, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 4, size, size));
                break;
            }
            // Three boxes across the top quarter, a large lower-left box, and the right third
            // below in three rows.
            case 5: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 2 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Large top-left box down to 3 * size / 5, the right third in five rows of size / 5,
            // and a wide bottom-left box added last. With size 980 each row is 196 high.
            case 6: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                break;
            }
            // The large top-right box down to 3 * size / 5 is added first, then the left third's
            // five rows, then a wide bottom-right box.
            case 7: {
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(0, 1 * size / 5, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // A shorter top-left box down to 2 * size / 5, five right rows, then a wide lower-left
            // box from 2 * size / 5 to the bottom.
            case 8: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 2 * size / 3, size));
                break;
            }
            // Case 8 flipped left to right: the top-right box to 2 * size / 5 first, five left
            // rows, then a lower-right box. The 2f * and 1f * prefixes give the same floats as the
            // plain forms.
            case 9: {
                myRectarraylist.addRect(createRect(1f * size / 3, 0, size, 2f * size / 5));
                myRectarraylist.addRect(createRect(0, 0, 1f * size / 3, 1f * size / 5));
                myRectarraylist.addRect(createRect(0, 1f * size / 5, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2f * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, size, size));
                break;
            }
            // Large top-left box, the right third in three rows down to 3 * size / 5, the left
            // third below in two rows, and a wide lower-right box.
            case 10: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1f * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Case 10 flipped left to right: the large top-right box first, three left rows, two
            // lower-right rows, then a wide lower-left box.
            case 11: {
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(0, 1 * size / 5, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                break;
            }
            // Top-left box to 2 * size / 5 with two right rows beside it, the left third below in
            // three rows, and a large lower-right box.
            case 12: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 5, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, size, size));
                break;
            }
            // Case 12 flipped left to right: two left rows, a top-right box to 2 * size / 5, three
            // lower-right rows, then a large lower-left box.
            case 13: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 5));
                myRectarraylist.addRect(createRect(0, 1 * size / 5, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 2 * size / 3, size));
                break;
            }
            // Three bands cut at 2 * size / 5 and 3 * size / 5: the top split at x = size / 3, the
            // middle in three boxes, the bottom split at x = size / 3.
            case 14: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Same bands as case 14, with the top split at x = 2 * size / 3 and the bottom at x =
            // size / 3.
            case 15: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Same bands as case 14, with the top split at x = size / 3 and the bottom at x = 2 *
            // size / 3.
            case 16: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // 3 * size / 4 / 2 evaluates left to right to three eighths of the side, 367.5 for
            // size 980. The left two thirds are cut there and at 3 * size / 4, the right third at
            // size / 4 and 3 * size / 4, and three boxes fill the bottom quarter.
            case 17: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 4 / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4 / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Left third cut at size / 2, right two thirds cut at three eighths, both ending at 3
            // * size / 4 above three bottom boxes.
            case 18: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 4 / 2));
                myRectarraylist.addRect(createRect(0, 2 * size / 4, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4 / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Left third cut at size / 4, right two thirds cut at three eighths, above three
            // bottom boxes.
            case 19: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 3 * size / 4 / 2));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4 / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Top band to 2 * size / 5 split at x = 2 * size / 3, a middle band to 4 * size / 5
            // split at x = size / 3, and three boxes in the bottom fifth.
            case 20: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(1f * size / 3, 2 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 4 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                break;
            }
            // 2.5f * size / 4 is five eighths of the side, 612.5 for size 980. Three boxes across
            // the top quarter, the left two thirds below cut at that point, and the right third
            // cut at size / 2.
            case 21: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 2 * size / 3, 2.5f * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 4, size, size / 2));
                myRectarraylist.addRect(createRect(0, 2.5f * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, size));
                break;
            }
            // As case 21, but the right third is cut at 3 * size / 4 instead of size / 2.
            case 22: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 2 * size / 3, 2.5f * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 2.5f * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Same bands as case 14, with both the top and the bottom split at x = 2 * size / 3.
            case 23: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 1 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 2 * size / 5, 2 * size / 3, 3 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 3 * size / 5));
                myRectarraylist.addRect(createRect(0, 3 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 5, size, size));
                break;
            }
            // Left two thirds cut at three eighths and 3 * size / 4, right third cut at size / 2
            // and 3 * size / 4, above three bottom boxes.
            case 24: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 3 * size / 4 / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, 3 * size / 4 / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Top band to 2 * size / 5 split at x = size / 3, a middle band to 4 * size / 5 split
            // at x = 2 * size / 3, and three boxes in the bottom fifth.
            case 25: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 2 * size / 5));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, size, 2 * size / 5));
                myRectarraylist.addRect(createRect(0, 2 * size / 5, 2 * size / 3, 4 * size / 5));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 5, size, 4 * size / 5));
                myRectarraylist.addRect(createRect(0, 4 * size / 5, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 4 * size / 5, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 4 * size / 5, size, size));
                break;
            }
            // Three boxes across the top quarter, the left third below cut at size / 2, and the
            // right two thirds cut at five eighths.
            case 26: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 4, size, 2.5f * size / 4));
                myRectarraylist.addRect(createRect(0, 2 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2.5f * size / 4, size, size));
                break;
            }
            // Adds the same boxes as case 26, since 1 * size / 2 here and 2 * size / 4 there give
            // the same float.
            case 27: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 4, size, 2.5f * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 2.5f * size / 4, size, size));
                break;
            }
            // Top half split at x = 2 * size / 3 with the right third in two rows; bottom half
            // with a left third cut at 3 * size / 4, a full-height middle box and a full-height
            // right box, the lower-left box added last.
            case 28: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 4, size, size));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                break;
            }
            // Same top half as case 28; bottom half with a full left third, the middle third cut
            // at 3 * size / 4 and a full right third, the lower middle box added last.
            case 29: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 4, size, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                break;
            }
            // Same top half as case 28; bottom half with full left and middle thirds and the right
            // third cut at 3 * size / 4.
            case 30: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Top half split at x = 2 * size / 3; bottom half with a full left third and the
            // middle and right thirds each cut at 3 * size / 4.
            case 31: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Top half split at x = 2 * size / 3; bottom half with the left and middle thirds cut
            // at 3 * size / 4 and a full right third.
            case 32: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, size));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                break;
            }
            // Top half split at x = 2 * size / 3; bottom half with the left and right thirds cut
            // at 3 * size / 4 and a full middle third.
            case 33: {
                myRectarraylist.addRect(createRect(0, 0, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 2, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Eighths: top halves down to 3 * size / 8, a middle band to 6 * size / 8 split at x =
            // size / 3, and three boxes along the bottom. With size 980 the bands end at 367.5 and
            // 735.
            case 34: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 2, 3 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 2, 0, size, 3 * size / 8));
                myRectarraylist.addRect(createRect(0, 3 * size / 8, 1 * size / 3, 6 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 8, size, 6 * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 6 * size / 8, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 6 * size / 8, size, size));
                break;
            }
            // As case 34, with the middle band split at x = 2 * size / 3.
            case 35: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 2, 3 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 2, 0, size, 3 * size / 8));
                myRectarraylist.addRect(createRect(0, 3 * size / 8, 2 * size / 3, 6 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 8, size, 6 * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 6 * size / 8, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 6 * size / 8, size, size));
                break;
            }
            // Three boxes across the top 3 * size / 8, a middle band split at x = size / 3, and
            // the bottom in halves.
            case 36: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 3 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 3 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 3 * size / 8));
                myRectarraylist.addRect(createRect(0, 3 * size / 8, 1 * size / 3, 6 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 8, size, 6 * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 2, size));
                myRectarraylist.addRect(createRect(1 * size / 2, 6 * size / 8, size, size));
                break;
            }
            // As case 36, with the middle band split at x = 2 * size / 3.
            case 37: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 3 * size / 8));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 3 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 3 * size / 8));
                myRectarraylist.addRect(createRect(0, 3 * size / 8, 2 * size / 3, 6 * size / 8));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 8, size, 6 * size / 8));
                myRectarraylist.addRect(createRect(0, 6 * size / 8, 1 * size / 2, size));
                myRectarraylist.addRect(createRect(1 * size / 2, 6 * size / 8, size, size));
                break;
            }
            // Full-width top half, then two rows of three boxes bounded by size / 2, 3 * size / 4
            // and size.
            case 38: {
                myRectarraylist.addRect(createRect(0, 0, size, size / 2));
                myRectarraylist.addRect(createRect(0, size / 2, 1 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, size / 2, 2 * size / 3, 3 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Two rows of three quarter-high boxes around a full-width middle band from size / 4
            // to 3 * size / 4.
            case 39: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0f, 1 * size / 4, size, 3 * size / 4));
                myRectarraylist.addRect(createRect(0, 3 * size / 4, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(1 * size / 3, 3 * size / 4, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 3 * size / 4, size, size));
                break;
            }
            // Two rows of three quarter-high boxes over a full-width bottom half.
            case 40: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(1 * size / 3, 1 * size / 4, 2 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(0f, 1 * size / 2, size, size));
                break;
            }
            // A full-height middle column, with the left and right thirds each cut at size / 4 and
            // size / 2.
            case 41: {
                myRectarraylist.addRect(createRect(0, 0, 1 * size / 3, 1 * size / 4));
                myRectarraylist.addRect(createRect(1 * size / 3, 0, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, 1 * size / 4));
                myRectarraylist.addRect(createRect(0, 1 * size / 4, 1 * size / 3, 1 * size / 2));
                myRectarraylist.addRect(createRect(0, 1 * size / 2, 1 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 4, size, 1 * size / 2));
                myRectarraylist.addRect(createRect(2 * size / 3, 1 * size / 2, size, size));
                break;
            }
            // Repeats case 0.
            default: {
                myRectarraylist.addRect(createRect(0, 0, size / 3, size));
                myRectarraylist.addRect(createRect(size / 3, 0, 2 * size / 3, size / 3));
                myRectarraylist.addRect(createRect(size / 3, size / 3, 2 * size / 3, 2 * size / 3));
                myRectarraylist.addRect(createRect(size / 3, 2 * size / 3, 2 * size / 3, size));
                myRectarraylist.addRect(createRect(2 * size / 3, 0, size, size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, size / 3, size, 2 * size / 3));
                myRectarraylist.addRect(createRect(2 * size / 3, 2 * size / 3, size, size));
            }
            break;

        }

        return myRectarraylist;
    }

}
