// Stand-in for katex.hourglass.in.mathlib.MathView (the KaTeX renderer library, which cannot be had
// here): a TextView that shows the TeX text as it is, unrendered.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the TeX source given to setDisplayText as plain text.
 */
public class MathView extends AppCompatTextView
{
    public MathView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setDisplayText(String text)
    {
        setText(text);
    }
}
