/*
 * Adds a stone through the path a user takes when a search finds nothing. Setup opens my products,
 * goes to the stone selection, and searches a name with no match. It then confirms on the empty
 * list's row to reach AddProductActivity. The tests fill the add form's inputs and picture and
 * submit. They check the toast, my products list, the server's copy and the picture selector's
 * crop settings, or that a missing picture or name is refused.
 */
package com.lanterel.yishibao.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanterel.yishibao.AppTestSupport;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.view.homepage.MyProductActivity;
import com.lanterel.yishibao.view.main.AddProductActivity;
import com.lanterel.yishibao.view.main.SelectProductActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AddProductTest extends AppTestSupport {
    private String me;
    private MyProductActivity products;
    private AddProductActivity add;

    @Before
    public void openFromEmptySearch() {
        me = signIn("add-me").getString("token");
        products = open(new Intent(), MyProductActivity.class);
        products.findViewById(R.id.custom_right_text).performClick();
        SelectProductActivity select = follow(SelectProductActivity.class);
        RecyclerView stones = select.findViewById(R.id.rv_product);
        // The stone list loads first, and the search is typed only after it has rows, so the empty
        // result that follows comes from the search.
        waitFor(() -> !data(stones).isEmpty());
        EditText input = select.findViewById(R.id.et_input);
        input.setText("鑫磊新石");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> data(stones).isEmpty());
        // The data is empty, yet position 0 still has a drawn row, and its rbYes button leads to
        // the add screen.
        item(stones, 0).findViewById(R.id.rbYes).performClick();
        add = follow(AddProductActivity.class);
    }

    /**
     * Each form input is a composite view with its own et_input, so the inner field is looked up
     * inside the given one.
     */
    private void type(int inputId, String text) {
        ((EditText) add.findViewById(inputId).findViewById(R.id.et_input)).setText(text);
    }

    /** Job 3: a name, an origin and a square picture make a new stone, which comes back to my products. */
    @Test
    public void newStoneComesBack() throws IOException {
        type(R.id.input_name, "鑫磊新石");
        type(R.id.input_area, "山东莱州");
        pickPicture(add.<View>findViewById(R.id.ivProduct));
        add.findViewById(R.id.custom_right_text).performClick();
        // Finishing marks the submit as done, and the products screen left behind then shows the
        // new stone.
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        RecyclerView mine = products.findViewById(R.id.rv_product);
        waitFor(() -> data(mine).size() == 1);
        assertEquals("鑫磊新石", text(item(mine, 0), R.id.tv_name));
        JSONObject stored = JSON.parseArray(call("stone/getMyStones", me)).getJSONObject(0);
        assertEquals("鑫磊新石", stored.getString("stone_name"));
        assertEquals("山东莱州", stored.getString("province"));
        // The stored URL serves the picked picture's 4 bytes, so the file was uploaded and not
        // only named.
        assertEquals(4, new URL(stored.getString("url")).openStream().readAllBytes().length);
        // The selector was set to crop at 1 to 1, the square picture the form asks for.
        assertTrue(PictureSelectionConfig.getInstance().enableCrop);
        assertEquals(1, PictureSelectionConfig.getInstance().aspect_ratio_x);
        assertEquals(1, PictureSelectionConfig.getInstance().aspect_ratio_y);
    }

    /** Rule: no picture is refused first. */
    @Test
    public void missingPictureRefused() {
        type(R.id.input_name, "鑫磊新石");
        add.findViewById(R.id.custom_right_text).performClick();
        // With a name but no picture, submitting shows the picture message and the screen stays
        // open.
        assertEquals("请上传1张产品近照", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** Rule: a picture without a name is refused. */
    @Test
    public void emptyNameRefused() throws IOException {
        pickPicture(add.<View>findViewById(R.id.ivProduct));
        add.findViewById(R.id.custom_right_text).performClick();
        assertEquals("请输入产品名称", ShadowToast.getTextOfLatestToast());
        // The server search for the name finds nothing, so nothing was saved.
        assertEquals("[]", call("stone/search", me, "key_word", "鑫磊新石", "start", 0, "count", 20));
    }
}
