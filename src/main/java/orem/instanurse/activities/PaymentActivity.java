/*
 * Takes a card from the Stripe card widget, turns it into a Stripe token and sends that token to
 * the server as a payment. Control runs from the pay button through a null check and a confirm
 * dialog to Stripe's createToken. On success a RequestUser event carrying the payment call is
 * posted. The server's answer comes back as a GetUserData event, which replaces the stored user
 * and shows a success dialog that closes the screen. The activity is registered with EventBus from
 * onResume until onDestroy.
 */
package orem.instanurse.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardInputWidget;

import orem.instanurse.BaseActivity;
import orem.instanurse.R;
import orem.instanurse.pojoclasses.UserPOJO;
import orem.instanurse.utils.Const;
import orem.instanurse.utils.Events;
import orem.instanurse.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.card_input_widget)
    CardInputWidget card_input_widget;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // The amount shown is Const.CURRENCY, a space, and the price of the plan on the stored
        // user.
        tvAmount.setText(Const.CURRENCY + " " + Const.getLoggedInUser(mContext).Plan.price);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @OnClick(R.id.tvBack)
    public void tvBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.btMakePayment)
    public void btMakePaymentClick() {
        // CardInputWidget.getCard returns null when the entered card is incomplete or invalid, and
        // getCard handles that case.
        getCard(card_input_widget.getCard());
    }

    public void getCard(final Card cardToSave) {
        Utils.hideKeyboard(mContext, getCurrentFocus());
        // A null card only shows an error dialog. Stripe is called only after the user confirms
        // with the positive button, which leads to getToken.
        if (cardToSave == null) {
            Utils.showMessageDialog(mContext, "", getString(R.string.enter_valid_card_details), null);
        } else {
            Utils.showDialog(mContext, "", getString(R.string.want_payment_with_card),
                    getString(R.string.yes_make_payment), getString(R.string.cancel), "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getToken(cardToSave);
                        }
                    }, null, null, false);

        }
    }

    public void getToken(Card cardToSave) {

        // The progress dialog stays up while Stripe creates the token. It is dismissed in both
        // onSuccess and onError, so neither path leaves it showing.
        dialog.show();
        Stripe stripe = new Stripe(mContext, Const.STRIPE_KEY);
        stripe.createToken(
                cardToSave,
                new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        dialog.dismiss();
                        Utils.showLog("Token Success ID : " + token.getId());
                        // Only the token id reaches the server. The card itself goes only to
                        // Stripe, signed with Const.STRIPE_KEY.
                        Call<UserPOJO> call = Const.requestMakePayment(mContext, token.getId());
                        EventBus.getDefault().post(new Events.RequestUser(mContext, call));
                    }

                    @Override
                    public void onError(Exception error) {
                        dialog.dismiss();
                        // A failed tokenization shows the exception message after "Error : ". No
                        // request is sent to the server.
                        Utils.showMessageDialog(mContext, "", "Error : " + error.getMessage(), null);
                    }
                }
        );
    }

    /**
     * Handles any GetUserData event while registered. It saves the returned user, which carries
     * the new plan, before the dialog, so screens resumed after this one read the updated user.
     * Confirming the dialog leaves the screen.
     */
    @Subscribe
    public void getPaymentResult(Events.GetUserData data) {
        Const.setLoggedInUser(mContext, data.getData().data);

        Utils.showMessageDialog(mContext, "", getString(R.string.payment_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        });
    }
}
