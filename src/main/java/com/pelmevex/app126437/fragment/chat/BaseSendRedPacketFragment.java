/*
 * Builds a red-packet form whose single or group variant is chosen by subclasses through isGroup.
 * onViewCreated reads the target from the arguments, adds a watcher that mirrors the amount as a
 * formatted total and hooks up the send button. send checks the amount and count, then posts them
 * through PackageService.sendRedPacket. The sending flag and the disabled button block a second
 * request until onAfter resets both. A successful reply posts a PayResultEvent on DefaultBus;
 * other replies and failures show a toast if the fragment is still added.
 */
package com.pelmevex.app126437.fragment.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.packet.SendPacketEntity;
import com.qianfanyun.base.apiservice.PackageService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.util.DefaultBus;

import java.math.BigDecimal;
import java.util.Locale;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * The form of a red packet to the target of the "red_packet_entity" argument: the amount, for a group the
 * number of packets, and a greeting. The packet is paid from the wallet balance through the site; a paid
 * packet is reported on the bus as a successful payment (result code 9000).
 */
public abstract class BaseSendRedPacketFragment extends Fragment {

    /**
     * Result code set on the PayResultEvent after a successful send.
     */
    public static final int PAY_SUCCESS = 9000;

    /**
     * Null when the argument is absent, and send then returns at once.
     */
    public SendPacketEntity packetEntity;
    public EditText amountInput;
    public EditText numInput;
    public EditText messageInput;
    public TextView totalText;
    public Button sendButton;
    /**
     * True from the start of the request until onAfter, which blocks repeated sends.
     */
    public boolean sending;

    /**
     * Whether the packet is shared among several receivers (a group), so its number is asked for.
     */
    public abstract boolean isGroup();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_send_red_packet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Cast from the serialized argument; a missing key leaves the entity null.
            packetEntity = (SendPacketEntity) getArguments().getSerializable("red_packet_entity");
        }
        amountInput = view.findViewById(R.id.et_packet_amount);
        numInput = view.findViewById(R.id.et_packet_num);
        messageInput = view.findViewById(R.id.et_packet_msg);
        totalText = view.findViewById(R.id.tv_packet_total);
        sendButton = view.findViewById(R.id.btn_send_packet);
        TextView amountLabel = view.findViewById(R.id.tv_packet_amount_label);
        // isGroup decides both the label and whether the count row shows; for a single packet the
        // row is hidden, not removed.
        amountLabel.setText(isGroup() ? "总金额" : "金额");
        view.findViewById(R.id.ll_packet_num).setVisibility(isGroup() ? View.VISIBLE : View.GONE);
        // Prefills the greeting only when the entity has a non-empty one, and otherwise leaves the
        // layout's default text.
        if (packetEntity != null && !TextUtils.isEmpty(packetEntity.getPacketMsg())) {
            messageInput.setText(packetEntity.getPacketMsg());
        }
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                BigDecimal amount = amount();
                // Unparsable input shows ¥0.00 and an input of 12.5 shows ¥12.50; Locale.CHINA
                // keeps the dot as the decimal separator.
                totalText.setText(String.format(Locale.CHINA, "¥%.2f", amount == null ? 0 : amount.doubleValue()));
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * Returns null for empty or non-numeric text, since BigDecimal rejects both with
     * NumberFormatException; trim lets surrounding spaces through.
     */
    private BigDecimal amount() {
        try {
            return new BigDecimal(amountInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A single packet always counts as one; for a group, empty or non-numeric input gives 0, which
     * send rejects.
     */
    private int num() {
        if (!isGroup()) {
            return 1;
        }
        try {
            return Integer.parseInt(numInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void send() {
        if (sending || packetEntity == null) {
            return;
        }
        BigDecimal amount = amount();
        // Zero, negative and unparsable amounts all stop here with the amount prompt.
        if (amount == null || amount.signum() <= 0) {
            Toast.makeText(getContext(), "请输入红包金额", Toast.LENGTH_SHORT).show();
            return;
        }
        int num = num();
        if (num < 1) {
            Toast.makeText(getContext(), "请输入红包个数", Toast.LENGTH_SHORT).show();
            return;
        }
        String message = messageInput.getText().toString().trim();
        // Set before the request, so a second tap returns early at the sending check.
        sending = true;
        sendButton.setEnabled(false);
        // The target's type index and id come from the packet entity, and the amount is sent as a
        // plain two-decimal string rounded half up, so 3.456 becomes 3.46 and 5 becomes 5.00.
        RetrofitManager.getInstance().create(PackageService.class)
                .sendRedPacket(packetEntity.getTargetType().getIndex(), packetEntity.getTargetId(),
                        amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), num, message)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // Success is reported only through the bus; this callback changes no view.
                        PayResultEvent event = new PayResultEvent();
                        event.setResultCode(PAY_SUCCESS);
                        DefaultBus.post(event);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        // isAdded avoids a toast after the fragment has left its activity, when
                        // getContext may return null.
                        if (isAdded()) {
                            // Shows the server's own message for a return code that is not a
                            // success.
                            Toast.makeText(getContext(), response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                        if (isAdded()) {
                            Toast.makeText(getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Runs after every outcome, so the form can be sent again after a failure
                        // as well as after a success.
                        sending = false;
                        // The button is checked for null before it is enabled again.
                        if (sendButton != null) {
                            sendButton.setEnabled(true);
                        }
                    }
                });
    }
}
