// Stand-in for Fabric API's ClientPlayNetworking: encodes the payload and hands it to the connection's server side.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(T payload) {
        CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        PayloadTypeRegistry.serverboundPlay().codec(type).encode(buf, payload);
        // Runs the server receiver at once, unlike Fabric API, which sends a network packet.
        ServerPlayNetworking.receive(Minecraft.getInstance().getConnection(), type, buf);
    }
}
